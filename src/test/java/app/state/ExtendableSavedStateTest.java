/*
 * Round-trips ExtendableSavedState through a Parcel. It fills the public states map with two keyed
 * Bundles, writes them, rewinds the parcel, reads it back through CREATOR, and checks that the
 * super state and every entry come back.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void readsBackWhatItWrote() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putInt("page", 3);
        Bundle second = new Bundle();
        second.putString("text", "kept");
        state.states.put("pager", first);
        state.states.put("field", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding is required; reading from the write position would find no data.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);

        // assertSame rather than assertEquals: reading must give back the shared EMPTY_STATE
        // instance.
        assertSame(AbsSavedState.EMPTY_STATE, read.getSuperState());
        assertEquals(2, read.states.size());
        assertEquals(3, read.states.get("pager").getInt("page"));
        assertEquals("kept", read.states.get("field").getString("text"));
    }
}
