/*
 * Checks the custom deserializer that turns a play-by-play game JSON into innings split into top
 * and bottom events. Each test builds the JSON from repeated event objects, parses it through a
 * Gson holding only that adapter, and inspects the resulting innings.
 */
package com.talvira.parsing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvira.models.scores.mlb.PlayByPlayEventMLB;
import com.talvira.models.scores.mlb.PlayByPlayInning;
import com.talvira.models.scores.mlb.PlayByPlayMLBResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MlbPlayByPlayDeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(PlayByPlayMLBResponse.class, new MlbPlayByPlayDeserializer()).create();

    /**
     * One event object with the base runners fixed; only the play text and the scoring flag vary.
     */
    private static String event(String play, boolean scoring) {
        return "{\"runner_1b\":true,\"runner_2b\":false,\"runner_3b\":false,\"scoring_play\":" + scoring
                + ",\"last_play\":\"" + play + "\",\"at_bat\":\"Smith\",\"last_pitch\":\"Ball\"}";
    }

    /**
     * Inning 0 is dropped. Inning 1's first half, with two events, becomes its top events, and its
     * second half, with one event, becomes its bottom events. Each event is tagged with its half
     * and its inning number.
     */
    @Test public void inningsSplitIntoTopAndBottomHalvesAndInningZeroIsSkipped() {
        String json = "{\"game\":{\"innings\":["
                + "{\"number\":0,\"halfs\":[{\"events\":[" + event("warmup", false) + "]}]},"
                + "{\"number\":1,\"halfs\":[{\"events\":[" + event("single", false) + "," + event("homer", true) + "]},"
                + "{\"events\":[" + event("out", false) + "]}]}]}}";

        PlayByPlayMLBResponse response = gson.fromJson(json, PlayByPlayMLBResponse.class);

        assertEquals(1, response.getInnings().size());
        PlayByPlayInning inning = response.getInnings().get(0);
        assertEquals(2, inning.getTopEvents().size());
        PlayByPlayEventMLB homer = inning.getTopEvents().get(1);
        assertEquals("homer", homer.getLast_play());
        assertTrue(homer.isScoring_play());
        assertTrue(homer.isTop());
        assertEquals(1, homer.getInning());
        assertEquals(1, inning.getBottomEvents().size());
        assertFalse(inning.getBottomEvents().get(0).isTop());
    }

    /**
     * Inning 2 holds an event with a single field, and inning 3 has no halves. The result keeps
     * inning 1 with its event and inning 2 with no events, and has nothing for inning 3.
     */
    @Test public void aMissingFieldKeepsWhatWasParsedBefore() {
        String json = "{\"game\":{\"innings\":["
                + "{\"number\":1,\"halfs\":[{\"events\":[" + event("single", false) + "]}]},"
                + "{\"number\":2,\"halfs\":[{\"events\":[{\"runner_1b\":true}]}]},"
                + "{\"number\":3}]}}";

        PlayByPlayMLBResponse response = gson.fromJson(json, PlayByPlayMLBResponse.class);

        assertEquals(2, response.getInnings().size());
        assertEquals(1, response.getInnings().get(0).getTopEvents().size());
        assertEquals(0, response.getInnings().get(1).getTopEvents().size());
    }
}
