/*
 * A hand-built ParameterizedType with no owner, so a raw class and type arguments chosen at run
 * time can be passed to reflection-based code.
 */
package cn.lornelor.international.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 运行时拼出的泛型类型，给 Gson 解析 List&lt;T&gt; 用，如 new ParameterizedTypeImpl(List.class, new Class[]{clazz})
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // A null array is stored as empty, so the methods below never meet null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Cloned so callers cannot alter the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) o;
        // Any ParameterizedType implementation can match, as long as the raw type and arguments
        // are equal and its owner is null.
        return raw.equals(that.getRawType()) && that.getOwnerType() == null
                && Arrays.equals(args, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal instances hash equally.
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}
