package ch.admin.meteoswiss;

import loading.Loaders;
import loading.RawLoader;
import loading.Urls;

import observable.LoadingObservable;
import observable.Observable;
import observable.Observers;

import android.os.Bundle;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import errorviews.ErrorViews;
import errorviews.ProgressViews;

import unnamed.UrlRequest;

/**
 * Displays a PDF loaded from a URL
 */
public class PdfFragment
        extends Fragment
        implements Observers.ResultListener<Void, Observable<Void>>, Observers.ErrorListener {

    public String url;
    public RawLoader<Void> loader;

    public static PdfFragment newInstance(String url) {
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(new BundleBuilder()
                .putString("url", url)
                .build());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; each loadPdf call reuses this URL.
        url = getArguments().getString("url");
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_pdfviewer;
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onHide() {
        super.onHide();
        // onShow starts a fresh load, so a load left over from hiding is cancelled here.
        Loaders.cancel(loader);
    }

    @Override
    public void onShow() {
        super.onShow();
        loadPdf();
    }

    public final void loadPdf() {
        final UrlRequest dataSource = new UrlRequest(url);
        Urls.configure(dataSource);

        loader = new RawLoader<>(dataSource);
        Loaders.start(loader, this, this);
    }

    @Override
    public void onResult(Void data, Observable<Void> observable) {
        // Progress and error views are hidden before the document is shown.
        ProgressViews.hide(getView());
        ErrorViews.hide(getView());

        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfView
                .u(loader.getContent())
                .pageFitPolicy(FitPolicy.BOTH)
                .a();
    }

    @Override
    public void onError(Exception e) {
        // A cancelled load leaves the progress view showing rather than an error, because onShow
        // starts a new load.
        if (e instanceof LoadingObservable.CancelledException) {
            ProgressViews.show(getView());
            return;
        }
        ProgressViews.hide(getView());
        ErrorViews.show(getView(), e, PdfFragment.this::loadPdf, false);
    }
}
