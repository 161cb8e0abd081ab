/*
 * Holds a copy of an introducing broker's email settings for one language, taken from another
 * instance of the same interface; only the broker id can change after construction.
 */
package fip.bparties.common;

import java.io.Serializable;
import java.util.Objects;

public class IntroducingBrokerEmailParametersInfo implements IIntroducingBrokerEmailParametersInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private final String languageId;
    private final String infoEmail;
    private final String supportEmail;

    /**
     * Copied from the source as is, with no check that an id is present; the setter can overwrite
     * it later.
     */
    private long introducingBrokerId;

    public IntroducingBrokerEmailParametersInfo(IIntroducingBrokerEmailParametersInfo other) {
        // A null source throws NullPointerException before any field is read.
        Objects.requireNonNull(other);

        this.introducingBrokerId = other.getIntroducingBrokerId();
        this.languageId = other.getLanguageId();
        this.infoEmail = other.getInfoEmail();
        this.supportEmail = other.getSupportEmail();
    }

    @Override
    public void setIntroducingBrokerId(long introducingBrokerId) {
        this.introducingBrokerId = introducingBrokerId;
    }

    @Override
    public long getIntroducingBrokerId() {
        return this.introducingBrokerId;
    }

    @Override
    public String getLanguageId() {
        return languageId;
    }

    @Override
    public String getInfoEmail() {
        return infoEmail;
    }

    @Override
    public String getSupportEmail() {
        return supportEmail;
    }

    @Override
    public String toString() {
        return "IntroducingBrokerEmailParametersInfo{" +
                "languageId='" + languageId + '\'' +
                ", infoEmail='" + infoEmail + '\'' +
                ", supportEmail='" + supportEmail + '\'' +
                ", introducingBrokerId=" + introducingBrokerId +
                '}';
    }
}
