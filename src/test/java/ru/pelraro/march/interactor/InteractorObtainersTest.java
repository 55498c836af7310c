/*
 * Obtains a CountInteractor for a Robolectric activity twice, checks that the same instance comes
 * back with onCreate run once, then observes the interactor's state channel with the activity as
 * owner. The channel uses SimpleStateComparator, so a value equal to the held state is not
 * delivered again.
 */
package ru.pelraro.march.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import ru.pelraro.march.channel.DataChannel;

@RunWith(RobolectricTestRunner.class)
public class InteractorObtainersTest {

    public static class CountInteractor extends Interactor {
        // Declared before a channel factory is installed: made on first use.
        final DataChannel<Integer> counts = stateChannel(new ru.pelraro.march.channel.SimpleStateComparator<>());
        int created;

        @Override
        public void onCreate() {
            // Counts onCreate calls; the second obtain must leave it at 1.
            created++;
            counts.post(0);
        }
    }

    @Test
    public void activityKeepsItsInteractorAndGetsItsStates() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        // The factory is used only when the activity holds no CountInteractor yet; the second call
        // returns the kept instance.
        CountInteractor interactor = InteractorObtainers.forActivity(activity).obtain(CountInteractor.class, CountInteractor::new);
        assertSame(interactor, InteractorObtainers.forActivity(activity).obtain(CountInteractor.class, CountInteractor::new));
        assertEquals(1, interactor.created);

        List<Integer> seen = new ArrayList<>();
        // The lambda returns Unit.INSTANCE because observe takes a Kotlin function.
        interactor.counts.observe(activity, value -> {
            seen.add(value);
            return Unit.INSTANCE;
        });
        // Trace: onCreate already posted 0, which observing delivers; posting 0 again equals the
        // held state and is dropped; 1 differs and is delivered.
        interactor.counts.post(0);
        interactor.counts.post(1);
        // The state observed at once, then only the changed one.
        assertEquals(List.of(0, 1), seen);
    }
}
