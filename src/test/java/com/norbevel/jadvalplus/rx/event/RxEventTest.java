/*
 * Registers an RxEvent with a 10 ms throttle and its two callbacks, then waits up to 2 s for them.
 * The exact list proves that the trigger ran once, followed by completion.
 */
package com.norbevel.jadvalplus.rx.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevel.jadvalplus.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RxEventTest {

    @Test
    public void theDelayedEventTriggersOnceAndThenCompletes() throws Exception {
        List<String> calls = new ArrayList<>();
        // The callbacks are set before registerEvent, which starts the event.
        new RxEvent().setThrottleOptions(10, TimeUnit.MILLISECONDS)
                .onTrigger(() -> calls.add("event"))
                .onComplete(() -> calls.add("complete"))
                .registerEvent();
        assertTrue(AppHost.runUntil(() -> calls.size() == 2, 2_000));
        assertEquals(Arrays.asList("event", "complete"), calls);
    }
}
