package fip.bparties.common;

/**
 * E-mail parameters of an introducing broker for one language.
 */
public interface IIntroducingBrokerEmailParametersInfo {

    void setIntroducingBrokerId(long introducingBrokerId);

    long getIntroducingBrokerId();

    String getLanguageId();

    String getInfoEmail();

    String getSupportEmail();
}
