/*
 * Joins the mailbox accessor component with visitor acceptance and lets callers read its accessor.
 */
package ru.pelraro.accessevent;

import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.ui.fragments.mailbox.AccessorComponent;

public interface ExtendedAccessorComponent extends AccessorComponent, AccessStateVisitorAcceptor {

    SimpleAccessor getAccessor();
}
