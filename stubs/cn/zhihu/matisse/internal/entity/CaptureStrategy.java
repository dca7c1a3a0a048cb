// Stand-in for the app's Matisse fork (cn.zhihu.matisse): where a captured photo would be stored.
package cn.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
