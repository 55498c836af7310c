package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.utils.Locator;

/**
 * The app's one injection component, written by hand in place of Hilt's generated graph: every
 * Hilt_ class's generatedComponent() returns it, and it implements each entry point's
 * *_GeneratedInjector. It lives in this package so it can set the package-private @Inject fields
 * of the mail fragments directly.
 */
public final class MailHiltComponent implements
    // uiA
    AbstractAccessFragmentCore_GeneratedInjector,
    // uiB
    // uiC
    // uiD
    // uiF
    GeneratedComponent, GeneratedComponentManager<MailHiltComponent> {

  private final Context appContext;
  private final AuthOperationExecutor authOperationExecutor = new AuthOperationExecutor();

  private MailHiltComponent(Context appContext) {
    this.appContext = appContext;
  }

  /**
   * One component per application, kept in its Locator.
   */
  public static synchronized MailHiltComponent from(Context context) {
    Locator locator = Locator.from(context);
    MailHiltComponent component = locator.locate(MailHiltComponent.class);
    if (component == null) {
      component = new MailHiltComponent(context.getApplicationContext());
      locator.register(MailHiltComponent.class, component);
    }
    return component;
  }

  @Override
  public MailHiltComponent generatedComponent() {
    return this;
  }

  // uiA
  @Override
  public void injectAbstractAccessFragmentCore(AbstractAccessFragmentCore abstractAccessFragmentCore) {
    AbstractAccessFragmentCore_MembersInjector.injectAuthOperationExecutor(abstractAccessFragmentCore, authOperationExecutor);
  }

  // uiB

  // uiC

  // uiD

  // uiF
}
