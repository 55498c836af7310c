/*
 * Static setters that each write one dependency straight into a BaseMailActivity field, so those
 * fields must stay visible to this package. The private constructor keeps the class from being
 * instantiated. Nothing checks for null, so whatever the caller passes is stored as is.
 */
package ru.pelraro.ui;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * Sets BaseMailActivity's package-private @Inject fields for the component, as Dagger's generated
 * injectors do.
 */
public final class BaseMailActivity_MembersInjector {

  private BaseMailActivity_MembersInjector() {
  }

  public static void injectSslCertificatesManager(BaseMailActivity instance, SSLCertificatesManager sslCertificatesManager) {
    instance.sslCertificatesManager = sslCertificatesManager;
  }

  public static void injectDeeplinkInteractor(BaseMailActivity instance, DeeplinkInteractor deeplinkInteractor) {
    instance.deeplinkInteractor = deeplinkInteractor;
  }

  public static void injectUniversalLinkManager(BaseMailActivity instance, UniversalLinkManager universalLinkManager) {
    instance.universalLinkManager = universalLinkManager;
  }

  public static void injectAuthOperationExecutor(BaseMailActivity instance, AuthOperationExecutor authOperationExecutor) {
    instance.authOperationExecutor = authOperationExecutor;
  }
}
