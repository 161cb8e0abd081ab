package fip.mmaker.common.mm;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Интерфейс кэша доступной для маркет мейкера информации по котировкам других маркет мейкеров.
 *
 */
public interface IAvailableMMInfoCache {
    /**
     * Lists the infos available to a maker for one pair.
     */
    List<AvailableMMInfo> getAvailableMMInfoList(long marketMakerId, long currencyPairId);
    /**
     * The reverse lookup: keyed by the available maker instead of the viewing maker.
     */
    List<AvailableMMInfo> getAvailableMMInfoListByAvailableMmIdCpId(long availableMmId, long cpId);

    AvailableMMInfo[] getAvailableMMInfoArray(long marketMakerId, long currencyPairId);

    /**
     * Returns null when no info links the three ids.
     */
    @Nullable AvailableMMInfo getAvailableMMInfo(long marketMakerId, long currencyPairId, long availableMmId);

    /**
     * Получить настройки формирования котировки для доступного маркет мейкера.
     *
     * @param marketMakerId ID маркет мейкера, для которого нужны настройки котировки.
     * @param availableMmId ID доступного маркет мейкера.
     * @return Экземпляр {@link QuoteGenerationStrategy} или null.
     */
    @Nullable
    QuoteGenerationStrategy getQuoteGenerationStrategy(long marketMakerId, long availableMmId);
}
