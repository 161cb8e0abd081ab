package fip.quotes.common.transformation;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Transformation set: the transformations of one currency pair, one per client tier. Quotes name
 * the set they are to be transformed with by its id.
 */
public class TSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final long currencyPairId;
    private final Transformation[] transformations;

    public TSet(long id, long currencyPairId, Transformation[] transformations) {
        this.id = id;
        this.currencyPairId = currencyPairId;
        this.transformations = Preconditions.checkNotNull(transformations, "transformations").clone();
    }

    public long getId() {
        return id;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    /**
     * Returns a copy; each element names its client tier by {@link Transformation#getClientTierId()}.
     */
    public Transformation[] getTransformations() {
        return transformations.clone();
    }

    @Override
    public String toString() {
        return "TSet{" +
                "id=" + id +
                ", currencyPairId=" + currencyPairId +
                ", transformations=" + Arrays.toString(transformations) +
                '}';
    }
}
