// Stand-in for the image SDK fork's factory of animated drawables (served Fresco has none): given
// an animation's information, it makes the drawable that plays it.
package com.facebook.fresco.animation.drawable;

import com.facebook.fresco.animation.backend.AnimationInformation;

public interface AnimatedDrawableFactory {
    AnimatedDrawable2 create(AnimationInformation resource, Object extra);
}
