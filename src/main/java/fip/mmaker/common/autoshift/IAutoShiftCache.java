package fip.mmaker.common.autoshift;

/**
 * Auto-shift settings of a market maker, as the market maker facade hands them out.
 */
public interface IAutoShiftCache {
}
