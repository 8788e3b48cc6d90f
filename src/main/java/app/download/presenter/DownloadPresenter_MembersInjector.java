/*
 * Sets a presenter's model from a provider kept in a static field, so the provider given to the
 * latest constructed injector serves every instance.
 */
package app.download.presenter;

import com.video.videodownload.onlilevideodownloader.Model.DownloadModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadPresenter_MembersInjector implements MembersInjector<DownloadPresenter> {


    public DownloadPresenter_MembersInjector(Provider<DownloadModel> provider) {
        modelProvider = provider;
    }

    public static Provider<DownloadModel> modelProvider;

    @Override
    public void injectMembers(DownloadPresenter instance) {
        // Null input fails at once, before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.model = modelProvider.get();
    }
}
