/*
 * Hands out one MailHiltComponent per application from its Locator and fills the fields of the
 * access fragments, mail fragments and mail activities. Every injected object shares one
 * AuthOperationExecutor. The activities also get a fresh SSLCertificatesManager and the Locator's
 * deeplink and universal-link services. The fragment injectors run the core fragment injection
 * first and then set their own fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.BaseMailActivity_GeneratedInjector;
import ru.pelraro.ui.BaseMailActivity_MembersInjector;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.CommonReadActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.DraftActivity;
import ru.pelraro.ui.writemail.DraftActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.EditNewMailActivity;
import ru.pelraro.ui.writemail.EditNewMailActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.FeedbackActivity;
import ru.pelraro.ui.writemail.FeedbackActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.FilledMailActivity;
import ru.pelraro.ui.writemail.FilledMailActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.ForwardActivity;
import ru.pelraro.ui.writemail.ForwardActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.MailToMySelfActivity;
import ru.pelraro.ui.writemail.MailToMySelfActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.RedirectActivity;
import ru.pelraro.ui.writemail.RedirectActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.ReplyActivity;
import ru.pelraro.ui.writemail.ReplyActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.SharingActivity_GeneratedInjector;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.ui.writemail.WriteActivity_GeneratedInjector;
import ru.pelraro.utils.Locator;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * The app's one injection component, written by hand in place of Hilt's generated graph: every
 * Hilt_ class's generatedComponent() returns it, and it implements each entry point's
 * *_GeneratedInjector. It lives in this package so it can set the package-private @Inject fields
 * of the mail fragments directly.
 */
public final class MailHiltComponent implements
    // uiA
    AbstractAccessFragmentCore_GeneratedInjector,
    MailViewFragment_GeneratedInjector,
    MailsAbstractFragment_GeneratedInjector,
    BaseMailActivity_GeneratedInjector,
    CommonReadActivity_GeneratedInjector,
    WriteActivity_GeneratedInjector,
    FilledMailActivity_GeneratedInjector,
    DraftActivity_GeneratedInjector,
    EditNewMailActivity_GeneratedInjector,
    FeedbackActivity_GeneratedInjector,
    ForwardActivity_GeneratedInjector,
    MailToMySelfActivity_GeneratedInjector,
    RedirectActivity_GeneratedInjector,
    ReplyActivity_GeneratedInjector,
    SharingActivity_GeneratedInjector,
    GeneratedComponent, GeneratedComponentManager<MailHiltComponent> {

  /**
   * Application context, used for Locator lookups at injection time.
   */
  private final Context appContext;
  /**
   * Created with the component, so, with one component per Locator, every injected fragment and
   * activity holds the same executor.
   */
  private final AuthOperationExecutor authOperationExecutor = new AuthOperationExecutor();

  private MailHiltComponent(Context appContext) {
    this.appContext = appContext;
  }

  /**
   * One component per application, kept in its Locator.
   */
  public static synchronized MailHiltComponent from(Context context) {
    // Synchronized so two first callers on different threads cannot both create and register a
    // component.
    Locator locator = Locator.from(context);
    MailHiltComponent component = locator.locate(MailHiltComponent.class);
    if (component == null) {
      // The application context is stored, so a fragment's or activity's context passed in is not
      // kept.
      component = new MailHiltComponent(context.getApplicationContext());
      locator.register(MailHiltComponent.class, component);
    }
    return component;
  }

  @Override
  public MailHiltComponent generatedComponent() {
    // Returning itself lets the Hilt_ classes cast the result to each *_GeneratedInjector
    // interface this class implements.
    return this;
  }

  // uiA
  @Override
  public void injectAbstractAccessFragmentCore(AbstractAccessFragmentCore abstractAccessFragmentCore) {
    // The core injection sets only the shared executor.
    AbstractAccessFragmentCore_MembersInjector.injectAuthOperationExecutor(abstractAccessFragmentCore, authOperationExecutor);
  }

  @Override
  public void injectMailViewFragment(MailViewFragment mailViewFragment) {
    // Hilt_MailViewFragment's inject() does not call super.inject(), so the core field is filled
    // here first; the fragment's own field then gets the same executor.
    injectAbstractAccessFragmentCore(mailViewFragment);
    mailViewFragment.authOperationExecutor = authOperationExecutor;
  }

  @Override
  public void injectMailsAbstractFragment(MailsAbstractFragment mailsAbstractFragment) {
    injectAbstractAccessFragmentCore(mailsAbstractFragment);
    // Same order as for the mail view: the core field first, then authExecutor set directly, which
    // works because the field is reachable from this package.
    mailsAbstractFragment.authExecutor = authOperationExecutor;
  }

  @Override
  public void injectBaseMailActivity(BaseMailActivity activity) {
    // Each activity gets its own SSLCertificatesManager, while the executor is shared.
    BaseMailActivity_MembersInjector.injectSslCertificatesManager(activity, new SSLCertificatesManager());
    // The deeplink and universal-link services are looked up in the Locator on every injection
    // rather than held by the component.
    BaseMailActivity_MembersInjector.injectDeeplinkInteractor(activity, Locator.locate(appContext, DeeplinkInteractor.class));
    BaseMailActivity_MembersInjector.injectUniversalLinkManager(activity, Locator.locate(appContext, UniversalLinkManager.class));
    BaseMailActivity_MembersInjector.injectAuthOperationExecutor(activity, authOperationExecutor);
  }

  @Override
  public void injectCommonReadActivity(CommonReadActivity activity) {
    // The activities below need only the base activity fields, so each injector delegates to
    // injectBaseMailActivity.
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectWriteActivity(WriteActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectFilledMailActivity(FilledMailActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectDraftActivity(DraftActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectEditNewMailActivity(EditNewMailActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectForwardActivity(ForwardActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectMailToMySelfActivity(MailToMySelfActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectRedirectActivity(RedirectActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectReplyActivity(ReplyActivity activity) {
    injectBaseMailActivity(activity);
  }

  @Override
  public void injectSharingActivity(SharingActivity activity) {
    injectBaseMailActivity(activity);
  }
}
