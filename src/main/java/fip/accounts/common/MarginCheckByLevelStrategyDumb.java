package fip.accounts.common;

/**
 * Level strategy that keeps no settings of its own: the trading, margin call and liquidation
 * levels and the check type are the ones stored in the checked {@link IAccount} itself. It is the
 * strategy an {@link Account} falls back to when it has none.
 */
public final class MarginCheckByLevelStrategyDumb extends AbstractMarginCheckByLevelStrategy {

    private static final long serialVersionUID = 2912361849546154707L;

    private static final MarginCheckByLevelStrategyDumb INSTANCE = new MarginCheckByLevelStrategyDumb();

    private MarginCheckByLevelStrategyDumb() {
        super();
    }

    /**
     * Returns the strategy; it is stateless, so one instance serves every account.
     */
    public static MarginCheckByLevelStrategyDumb create() {
        return INSTANCE;
    }

    @Override
    public double getLiquidationCallLevel(final IAccount account) {
        return account.getLiquidationCallLevel();
    }

    @Override
    public double getMarginCallLevel(final IAccount account) {
        return account.getMarginCallLevel();
    }

    @Override
    public double getTradingLevel(final IAccount account) {
        return account.getTradingLevel();
    }

    /**
     * The check type is the account's own.
     */
    @Override
    public AccountCheckType getAccountCheckType(final IAccount account) {
        return account.getAccountCheckType();
    }

    /**
     * This strategy reads the check type from the account, so it stays as it is; the account keeps
     * the type.
     */
    @Override
    public MarginCheckByLevelStrategyDumb withAccountCheckType(final AccountCheckType accountCheckType,
            final IAccount account) {
        return this;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "MarginCheckByLevelStrategyDumb";
    }
}
