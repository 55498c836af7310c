/*
 * Adds nothing to StrategyPositionConverter: the mails decorator passed in becomes adapter 0, and
 * the other adapters' strategies place their items around it.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * The positions converter of a mail list: the mails, with the banners and other items placed among
 * them by their strategies.
 */
public class MailsListPositionsConverter extends StrategyPositionConverter {

    public MailsListPositionsConverter(AdapterCustomIdDecorator mailsDecorator, PositionInfoFactory positionInfoFactory) {
        super(mailsDecorator, positionInfoFactory);
    }
}
