/*
 * Message wrapping one quote generation strategy, sent under MESSAGE_NAME; the strategy is final
 * and has no setter.
 */
package fip.mmaker.common.mm;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

/**
 * Сообщение с настройками формирования котировки.
 */
public class QuoteGenerationStrategyMessage implements IMessage, Serializable {
    public static final String MESSAGE_NAME = "QuoteGenerationStrategyMessage";
    private static final long serialVersionUID = 42L;

    private final QuoteGenerationStrategy quoteGenerationStrategy;

    /**
     * No null check, so a message may carry a null strategy and getQuoteGenerationStrategy then
     * returns null.
     */
    public QuoteGenerationStrategyMessage(QuoteGenerationStrategy quoteGenerationStrategy) {
        this.quoteGenerationStrategy = quoteGenerationStrategy;
    }

    public QuoteGenerationStrategy getQuoteGenerationStrategy() {
        return quoteGenerationStrategy;
    }

    public String getMessageName() {
        return MESSAGE_NAME;
    }
}
