/*
 * Processes a loaded warning overview for the dangers fragment. It re-enables reloading, then
 * visits each card while the fragment is at least STARTED. Each card is made to wait for layout,
 * with a cancellation check, and its prepared data is posted through the handler. The input
 * overview is returned unchanged.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto;

public final class WarningOverviewConsumer implements RequestCallbacks.Processor<WarningOverviewDto, Object> {
    public final DangersOverviewFragment host;
    public final Handler handler;

    public WarningOverviewConsumer(DangersOverviewFragment host, Handler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public final WarningOverviewDto process(WarningOverviewDto warningOverview, Object loader) throws CancelException {
        DangersOverviewFragment host = this.host;
        Handler handler = this.handler;
        WarningOverviewDto warningOverviewDto = (WarningOverviewDto) warningOverview;
        HttpDownloader<?> downloader = (CachedFileLoader2<?>) loader;
        warningOverviewDto.getClass();
        downloader.getClass();
        host.setReloadEnabled(true);
        for (DangerCard card : host.getCards()) {
            // Once the fragment falls below STARTED, the remaining cards are skipped.
            if (host.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) < 0) {
                break;
            }
            View cardView = card.getView();
            // Zero width means the card is not laid out yet, so it waits for layout and then
            // aborts if the loader was cancelled meanwhile.
            if (cardView.getWidth() <= 0) {
                ViewLayouts.waitForLayout(cardView);
                ListProvider.Cancellation cancellation = downloader.cancellation;
                if (cancellation != null && cancellation.cancelled) {
                    throw new CancelException();
                }
            }
            WarningOverviewDto cardData = card.prepare(warningOverviewDto);
            // Each card's view update is posted to the handler as a WarningPostRunnable, not run
            // on the current thread.
            handler.post(new WarningPostRunnable(host, cardData, card));
        }
        return warningOverviewDto;
    }
}
