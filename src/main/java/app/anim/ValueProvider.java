/*
 * Supplies the value an animation uses at a given moment: computeValue packs the keyframe data
 * into one LottieFrameInfo that is refilled on every call and hands it to getValue, which here
 * returns currentValue and is the hook subclasses override.
 */
package app.anim;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueProvider<T> {
    private final LottieFrameInfo<T> valueKeyframe = new LottieFrameInfo<>();
    protected T currentValue;
    private BaseKeyframeAnimation<?, ?> animation;

    public ValueProvider(T defaultValue) {
        currentValue = defaultValue;
    }

    public final T computeValue(float linearKeyframeProgress, float interpolatedKeyframeProgress, T startValue, T endValue,
                           float startFrame, float endFrame, float frameForAnimationProgress) {
        // Arguments are reordered to match set's frame, value, progress order.
        return getValue(valueKeyframe.set(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, frameForAnimationProgress));
    }

    public T getValue(LottieFrameInfo<T> keyframe) {
        return currentValue;
    }

    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
