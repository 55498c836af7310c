/*
 * Converts money attachment entities into MailAttacheMoney content objects. Each entity is handed
 * a shared converter through acceptConverter, and the instance convert builds the result field by
 * field. Text fields are mapped to view-model enums with fallback values, the amount string
 * becomes a long in minor units, and the expiry goes from seconds to milliseconds.
 */
package ru.pelraro.logic.converter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;

public class MoneyToViewModelConverter {

    /**
     * A single converter instance is created per call and shared by every element;
     * CollectionUtils.collect gathers the transformed results into a new collection in iteration
     * order.
     */
    public static Collection<MailAttacheMoney> convert(Collection<? extends AttachMoney> baseMoneyList) {
        final MoneyToViewModelConverter converter = new MoneyToViewModelConverter();
        return CollectionUtils.collect(baseMoneyList, new Transformer<AttachMoney, MailAttacheMoney>() {
            @Override
            public MailAttacheMoney transform(AttachMoney input) {
                // The element itself is asked to produce the result, given the shared converter,
                // so the conversion path is chosen by the element.
                return input.acceptConverter(converter);
            }
        });
    }

    /**
     * Scale two means minor units, e.g. "150.25" becomes 15025; any other scale is also shifted
     * to minor units and drops the rest of the fraction, so "150.2" gives 15020 and "150.255"
     * gives 15025.
     */
    private long parseAmount(String amount) {
        // A string that is not a valid decimal makes this constructor throw NumberFormatException,
        // so the whole conversion fails.
        BigDecimal bigDecimal = new BigDecimal(amount);
        // Amounts with exactly two fraction digits are turned into minor units
        if (bigDecimal.scale() == 2) {
            // With scale two the shifted value has no fraction left, and longValueExact throws
            // ArithmeticException instead of returning a value that does not fit in a long.
            return bigDecimal.movePointRight(2).longValueExact();
        } else {
            // longValue drops any remaining fraction toward zero, so "-1.005" becomes -100.5 and
            // then -100.
            return bigDecimal.movePointRight(2).longValue();
        }
    }

    private AttachMoneyViewModel.Currency parseCurrency(String currency) {
        // Upper-casing with Locale.ENGLISH makes "rub" match "RUB" whatever the device locale is;
        // any other code, such as "usd", maps to OTHER.
        switch (currency.toUpperCase(Locale.ENGLISH)) {
            case "RUB":
                return AttachMoneyViewModel.Currency.RUB;
            default:
                return AttachMoneyViewModel.Currency.OTHER;
        }
    }

    private AttachMoneyViewModel.TransactionState parseTransactionState(String transactionState) {
        // Matching is case-sensitive, so "Canceled" and any unknown state fall to PENDING, the
        // same as "pending".
        switch (transactionState) {
            case "canceled":
                return AttachMoneyViewModel.TransactionState.CANCELED;
            case "acquired":
                return AttachMoneyViewModel.TransactionState.ACQUIRED;
            case "outdated":
                return AttachMoneyViewModel.TransactionState.OUTDATED;
            case "pending":
                return AttachMoneyViewModel.TransactionState.PENDING;
            default:
                return AttachMoneyViewModel.TransactionState.PENDING;
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    private AttachMoneyViewModel.CardType parseCardType(String cardType) {
        // Names must be lower case to match; "Visa" or any unknown name gives OTHER.
        switch (cardType) {
            case "mir":
                return AttachMoneyViewModel.CardType.MIR;
            case "mastercard":
                return AttachMoneyViewModel.CardType.MASTERCARD;
            case "visa":
                return AttachMoneyViewModel.CardType.VISA;
            case "maestro":
                return AttachMoneyViewModel.CardType.MAESTRO;
            default:
                return AttachMoneyViewModel.CardType.OTHER;
        }
    }

    /**
     * The transaction id and state are passed through unchanged, and expires is read as seconds.
     */
    public MailAttacheMoney convert(AttachMoney attachMoney) {
        return new MailAttacheMoney(
                attachMoney.getTransactionId(),
                parseTransactionState(attachMoney.getTransactionState()),
                parseCardType(attachMoney.getCardType()),
                parseAmount(attachMoney.getAmount()),
                parseCurrency(attachMoney.getCurrency()),
                toMillis(attachMoney.getExpires()),
                attachMoney.getState());
    }

    // Converts seconds to milliseconds
    private long toMillis(long value) {
        // For example, 90 seconds becomes 90000 milliseconds.
        return value * 1000;
    }
}
