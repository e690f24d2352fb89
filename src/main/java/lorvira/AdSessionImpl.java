/*
 * Records an ad session's state without acting on it. The ad view and friendly obstructions are
 * wrapped in ViewRef objects, start and finish only set flags, and each instance gets a random
 * UUID as its session id.
 */
package lorvira;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AdSessionImpl extends AdSession {
    final AdSessionConfig config;
    final AdSessionContext context;
    final List<ViewRef> obstructions = new ArrayList<>();
    /**
     * Fixed at construction, so getAdSessionId returns the same id for the whole session.
     */
    private final String adSessionId = UUID.randomUUID().toString();
    ViewRef adView;
    boolean started;
    boolean finished;

    AdSessionImpl(AdSessionConfig config, AdSessionContext context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void registerAdView(View view) {
        // A later call replaces the earlier view.
        adView = new ViewRef(view);
    }

    @Override
    public void addFriendlyObstruction(View friendlyObstruction, FriendlyObstructionType purpose, @Nullable String reason) {
        // Only the view is kept, and a view added twice appears twice in the list.
        obstructions.add(new ViewRef(friendlyObstruction));
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void finish() {
        finished = true;
    }

    @Override
    public String getAdSessionId() {
        return adSessionId;
    }
}
