package fip.mmaker.common.mm;

/**
 * Кэш маркет мейкеров и связей между ними.
 */
public interface IMMakerCache {

    boolean isMarketMaker(long businessPartyId);

    LinkedMMInfo[] getHigherMMs(long marketMakerId);

    /** Higher market makers without the registration ones. */
    LinkedMMInfo[] getHigherMMsWithoutRMMs(long marketMakerId);

    LinkedMMInfo[] getSubordinatedMMs(long marketMakerId);

    boolean isIntegratedMm(long businessPartyId);
}
