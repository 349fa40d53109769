package app.anim;

import app.keyframes.KeyframeAnimation;

public class ValueProvider<T> {
    private final FrameInfo<T> valueKeyframe = new FrameInfo<>();
    protected T currentValue;
    private KeyframeAnimation<?, ?> animation;

    public ValueProvider(T defaultValue) {
        currentValue = defaultValue;
    }

    /**
     * One FrameInfo is reused for every call, so getValue must not keep the instance it receives.
     */
    public final T computeValue(float linearKeyframeProgress, float interpolatedKeyframeProgress, T startValue, T endValue,
                           float startFrame, float endFrame, float frameForAnimationProgress) {
        return getValue(valueKeyframe.set(linearKeyframeProgress, interpolatedKeyframeProgress, startValue, endValue,
                startFrame, endFrame, frameForAnimationProgress));
    }

    /**
     * By default this ignores the frame and returns the value given at construction.
     */
    public T getValue(FrameInfo<T> keyframe) {
        return currentValue;
    }

    public final void setAnimation(KeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
