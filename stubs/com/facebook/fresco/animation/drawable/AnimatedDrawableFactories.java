// Stand-in for the image SDK fork's holder of the app's animated-drawable factory: keeps the
// factory it was given.
package com.facebook.fresco.animation.drawable;

public final class AnimatedDrawableFactories {
    private static AnimatedDrawableFactory factory;

    private AnimatedDrawableFactories() {
    }

    public static void setFactory(AnimatedDrawableFactory f) {
        factory = f;
    }

    public static AnimatedDrawableFactory getFactory() {
        return factory;
    }
}
