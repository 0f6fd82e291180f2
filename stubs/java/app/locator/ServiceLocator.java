/* Stand-in for the big-image viewer library (BigImageView), not served by a registry: holds its image loader. */
package app.locator;

import app.component.AppComponentFactory;

public final class ServiceLocator {

    public static ServiceLocator instance;

    public final AppComponentFactory imageLoader;

    public ServiceLocator(AppComponentFactory imageLoader) {
        this.imageLoader = imageLoader;
    }
}
