/*
 * Describes one animation segment: a start and end value across a frame range with an optional
 * interpolator, and the same range as a 0-to-1 fraction of the whole composition. The progress
 * getters and the typed value getters work out their results on first call and keep them in fields
 * that begin at sentinel values. containsProgress combines both progress getters to test whether a
 * composition position lies in this segment.
 */
package app.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    private final LottieComposition timeline;
    public PointF startPoint = null;
    public PointF endPoint = null;
    public Float endFrame;
    public final float startFrame;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    /**
     * Sentinels mean "not yet computed"; a real value equal to a sentinel is just recomputed on
     * each read, giving the same result.
     */
    private float cachedStartFloat = -3.9876458E6f;
    private float cachedEndFloat = -3.9876458E6f;
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;
    private float cachedStartProgress = Float.MIN_VALUE;
    private float cachedEndProgress = Float.MIN_VALUE;

    /**
     * Builds on getStartProgress: the end is the start plus the segment's length as a fraction of
     * composition duration, so start frame 20, end frame 50, composition from 0 lasting 100 gives
     * 0.2 + 0.3 = 0.5.
     */
    public float getEndProgress() {
        if (timeline == null) {
            return 1.0f;
        } else if (this.cachedEndProgress == Float.MIN_VALUE) {
            // A missing end frame makes the segment run to the composition's end.
            if (endFrame == null) {
                cachedEndProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                float durationInFrames = endFrame - startFrame;
                float durationInProgress = durationInFrames / timeline.getDurationFrames();
                cachedEndProgress = startProgress + durationInProgress;
            }
        }
        return this.cachedEndProgress;
    }

    public float getEndFloat() {
        if (cachedEndFloat == -3.9876458E6f) {
            // Works only when endValue is a Float; the result is memoized, so endValue must be set
            // before the first read.
            this.cachedEndFloat = ((Float) this.endValue).floatValue();
        }
        return this.cachedEndFloat;
    }

    public int getEndInt() {
        if (this.cachedEndInt == 784923401) {
            this.cachedEndInt = ((Integer) this.endValue).intValue();
        }
        return this.cachedEndInt;
    }

    public float getStartProgress() {
        if (timeline == null) {
            return 0.0f;
        } else if (this.cachedStartProgress == Float.MIN_VALUE) {
            this.cachedStartProgress = (this.startFrame - timeline.getStartFrame()) / timeline.getDurationFrames();
        }
        return this.cachedStartProgress;
    }

    public float getStartFloat() {
        if (this.cachedStartFloat == -3.9876458E6f) {
            this.cachedStartFloat = ((Float) this.startValue).floatValue();
        }
        return this.cachedStartFloat;
    }

    public int getStartInt() {
        if (this.cachedStartInt == 784923401) {
            this.cachedStartInt = ((Integer) this.startValue).intValue();
        }
        return this.cachedStartInt;
    }

    public Keyframe(LottieComposition timeline, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static value: with no composition the progress getters return 0 and 1 and never use these
     * frame fields.
     */
    public Keyframe(T value) {
        timeline = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Half-open range: a progress equal to the start counts as inside, one equal to the end does
     * not.
     */
    public boolean containsProgress(float progress) {
        if (progress < getStartProgress()) {
            return false;
        }
        if (progress < getEndProgress()) {
            return true;
        }
        return false;
    }

    public boolean hasNoInterpolator() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + interpolator + '}';
    }
}
