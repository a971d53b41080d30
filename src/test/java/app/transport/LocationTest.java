/*
 * Tests the TaskCallback variants used for location work, collecting every answer in one shared
 * list so that the order can be checked. Variant 7 completes a services check and answers its
 * SuccessCallback. Variant 8 re-emits a flow's held state when settings succeed. Variant 0 passes
 * a last known position to a LocationCallbackHolder, or error code 2 when the task fails.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;

import androidx.datastore.preferences.protobuf.e_2;

import channels.SuccessCallback;
import geolocator.LocationCallbackHolder;
import locationplugin.LocationFlowHolder;
import locationplugin.LocationRequestHolder;
import locationsettings.LocationResult;
import locationsettings.LocationSettings;
import locationsettings.SettingsResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final List<Object> answers = new ArrayList<>();

    private final LocationCallbackHolder positions = new LocationCallbackHolder() {
        @Override
        public void onLocation(Location location) {
            answers.add(location);
        }

        @Override
        public void onError(int code) {
            answers.add(code);
        }
    };

    /**
     * Runs one services check through TaskRun.complete, passing either a settings result or an
     * Exception as the task's outcome.
     */
    private void check(Object result) {
        TaskRun.complete(new TaskCallback(new LocationRequestHolder(new SuccessCallback() {
            @Override
            public void success(Object enabled) {
                answers.add(enabled);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(code + ": " + message);
            }
        }), 7), result);
    }

    private static LocationResult settings(boolean gpsUsable, boolean networkUsable) {
        return new LocationResult(new SettingsResult(new LocationSettings(gpsUsable, networkUsable)));
    }

    @Test
    public void servicesCheckAnswersWhetherGpsOrNetworkIsUsable() {
        check(settings(true, false));
        check(settings(false, true));
        check(settings(false, false));
        check(new Exception("settings unavailable"));
        // Expected order: true when GPS or network is usable, false when neither is, then the
        // failure's code and message joined by a colon.
        assertEquals(List.of(true, true, false, e_2.c(3) + ": " + e_2.b(3)), answers);
    }

    @Test
    public void settingsFlowEmitsItsStateAgain() {
        LocationFlowHolder flow = new LocationFlowHolder("enabled", answers::add);
        // The settings result itself is not emitted; the flow's existing state "enabled" is what
        // must reach the collector, once.
        TaskRun.succeed(new TaskCallback(flow, 8), settings(true, true));
        assertEquals(List.of("enabled"), answers);
    }

    @Test
    public void lastKnownPositionReachesHolderOrFailsWithCode2() {
        Location location = new Location("gps");
        TaskRun.succeed(new TaskCallback(positions, 0), location);
        // A SecurityException failure should reach onError with code 2, recorded after the
        // successful location.
        TaskRun.fail(new TaskCallback(positions, 0), new SecurityException("no permission"));
        assertSame(location, answers.get(0));
        assertEquals(2, answers.get(1));
    }
}
