/*
 * Checks that AdSession.create builds a session once the game has started the ads. The session
 * keeps its ad view and obstructions and moves through start and finish. Creation is refused
 * before the start, or without a config or a context. FreshSdkRunner gives each test a new
 * sandbox, so the started state does not carry over.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvira.example.ExampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class AdSessionTest {
    /**
     * Returns "none" when create succeeds, otherwise the exception's simple class name and
     * message, so a refusal can be compared as one string.
     */
    private static String refusal(AdSessionConfig config, AdSessionContext context) {
        try {
            AdSession.create(config, context);
            return "none";
        } catch (RuntimeException e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    @Test
    public void sessionTakesTheAdViewAndRuns() {
        Host.startGame();
        AdSessionImpl session = (AdSessionImpl) AdSession.create(new AdSessionConfig(), new AdSessionContext());
        View ad = new View(RuntimeEnvironment.getApplication());
        session.registerAdView(ad);
        session.addFriendlyObstruction(new View(RuntimeEnvironment.getApplication()), FriendlyObstructionType.CLOSE_AD, "close");
        session.start();
        session.finish();
        assertSame(ad, session.adView.get());
        assertEquals(1, session.obstructions.size());
        assertTrue(session.started && session.finished);
        // Two sessions created in turn get different ids.
        assertNotEquals(session.getAdSessionId(), AdSession.create(new AdSessionConfig(), new AdSessionContext()).getAdSessionId());
    }

    @Test
    public void sessionIsRefusedBeforeTheAdsStartAndWithoutConfigOrContext() {
        // Before Host.startGame the refusal is an IllegalStateException; after it, null arguments
        // give the IllegalArgumentException messages checked next.
        assertTrue(refusal(new AdSessionConfig(), new AdSessionContext()).startsWith("IllegalStateException"));
        Host.startGame();
        assertEquals("IllegalArgumentException: AdSessionConfiguration is null", refusal(null, new AdSessionContext()));
        assertEquals("IllegalArgumentException: AdSessionContext is null", refusal(new AdSessionConfig(), null));
    }
}
