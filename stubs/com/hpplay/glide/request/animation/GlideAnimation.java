// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide): the animation of a loaded resource.
package com.hpplay.glide.request.animation;

public interface GlideAnimation<R> {
}
