/*
 * Checks Keyframe and ValueProvider against a tiny Lottie composition built from inline JSON. Its
 * start and end frames set the scale that frame numbers map onto. One test traces how frames map
 * to progress and how containment is half open, one the static keyframe, and one how ValueProvider
 * hands its arguments on through a LottieFrameInfo.
 */
package app.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.value.LottieFrameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    /** A timeline from frame 10 to frame 50 (Lottie ends it 0.01 frame early). */
    private static LottieComposition timeline() {
        return LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":10,\"op\":50,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
    }

    @Test
    public void progressOnTheTimeline() {
        // On the 10 to 50 timeline, frame 20 gives (20 - 10) / 40 = 0.25 and frame 30 gives 0.5;
        // the early end makes the span 39.99, hence the 1e-3 tolerance.
        Keyframe<Float> keyframe = new Keyframe<>(timeline(), 1f, 3f, null, 20f, 30f);

        assertEquals(0.25f, keyframe.getStartProgress(), 1e-3);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-3);
        // Half open: the start is in, the end is not.
        assertTrue(keyframe.containsProgress(keyframe.getStartProgress()));
        assertTrue(keyframe.containsProgress(0.49f));
        assertFalse(keyframe.containsProgress(keyframe.getEndProgress()));
        assertFalse(keyframe.containsProgress(0.2f));
        assertEquals(1f, keyframe.getStartFloat(), 0);
        assertEquals(3f, keyframe.getEndFloat(), 0);
        assertTrue(keyframe.hasNoInterpolator());

        // A null end frame runs the keyframe to the end, so end progress is exactly 1; frame 40
        // gives 30 / 40 = 0.75.
        Keyframe<Integer> open = new Keyframe<>(timeline(), 4, 7, null, 40f, null);
        assertEquals(0.75f, open.getStartProgress(), 1e-3);
        assertEquals(1f, open.getEndProgress(), 0);
        assertEquals(4, open.getStartInt());
        assertEquals(7, open.getEndInt());
    }

    @Test
    public void staticValueSpansEverything() {
        // Built from a value alone, with no composition, the keyframe is expected to cover all of
        // 0 to 1, excluding 1 itself.
        Keyframe<Float> constant = new Keyframe<>(2f);

        assertEquals(0f, constant.getStartProgress(), 0);
        assertEquals(1f, constant.getEndProgress(), 0);
        assertTrue(constant.containsProgress(0f));
        assertFalse(constant.containsProgress(1f));
        assertEquals(2f, constant.getEndFloat(), 0);
    }

    @Test
    public void valueProviderHandsOnTheFrame() {
        ValueProvider<Float> provider = new ValueProvider<Float>(0f) {
            @Override
            public Float getValue(LottieFrameInfo<Float> frame) {
                assertEquals(10f, frame.getStartFrame(), 0);
                assertEquals(20f, frame.getEndFrame(), 0);
                assertEquals(1f, frame.getStartValue(), 0);
                assertEquals(3f, frame.getEndValue(), 0);
                assertEquals(0.25f, frame.getLinearKeyframeProgress(), 0);
                assertEquals(0.5f, frame.getInterpolatedKeyframeProgress(), 0);
                assertEquals(15f, frame.getOverallProgress(), 0);
                return frame.getStartValue() + (frame.getEndValue() - frame.getStartValue()) * frame.getInterpolatedKeyframeProgress();
            }
        };

        // The arguments, in order, are linear and interpolated progress, start and end value,
        // start and end frame, and overall progress; the override yields 1 + (3 - 1) * 0.5 = 2.
        assertEquals(2f, provider.computeValue(0.25f, 0.5f, 1f, 3f, 10f, 20f, 15f), 0);
        // With no override, the provider returns the value it was built with, 7, whatever the
        // frame.
        assertEquals(7f, new ValueProvider<>(7f).computeValue(0.25f, 0.5f, 1f, 3f, 10f, 20f, 15f), 0);
    }
}
