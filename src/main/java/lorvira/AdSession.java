/*
 * Abstract ad session whose factory checks SDK initialization and non-null arguments before
 * building the concrete session; subclasses register the ad view and friendly obstructions, start
 * and finish the session, and expose its ID.
 */
package lorvira;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class AdSession {

    public static AdSession create(AdSessionConfig config, AdSessionContext context) {
        // Initialization is checked first, so a missing init fails before either argument is
        // checked.
        Preconditions.checkInitialized();
        Preconditions.checkNotNull(config, "AdSessionConfiguration is null");
        Preconditions.checkNotNull(context, "AdSessionContext is null");
        return new AdSessionImpl(config, context);
    }

    public abstract void registerAdView(View adView);

    public abstract void addFriendlyObstruction(View friendlyObstruction, FriendlyObstructionType purpose, @Nullable String reason);

    public abstract void start();

    public abstract void finish();

    public abstract String getAdSessionId();
}
