/*
 * Builds the concrete business party object for a type code, choosing the class by exact string
 * match on bpType and giving each class only the arguments it needs. The two static overloads
 * share this dispatch: the long one covers nine codes, the short one only IMM, RMM and DD, so a
 * code such as IB yields a different class depending on which overload is called. Any unmatched
 * code falls back to a plain BusinessParty.
 */
package fip.bparties.commonlogic;

import fip.base.common.OrganizationUnit;
import fip.bparties.common.AccountHolderBP;
import fip.bparties.common.BusinessParty;
import fip.bparties.common.DealingDeskBP;
import fip.bparties.common.IBusinessParty;
import fip.bparties.common.IIntroducingBrokerBP;
import fip.bparties.common.IntegratedMarketMakerBP;
import fip.bparties.common.IntroducingBrokerBP;
import fip.bparties.common.IntroducingBrokerType;
import fip.bparties.common.RegistationMarketMakerBP;
import fip.bparties.common.RetailTrader;
import fip.bparties.common.SalesAssociateBP;
import fip.bparties.common.SalespersonBP;
import fip.bparties.common.SystemHolder;

import java.util.Date;
import java.util.Objects;

public final class BusinessPartyCreator {

    /**
     * Private, so the class serves only as a holder of static factory methods.
     */
    private BusinessPartyCreator() {
	}

	/**
	 * Create a instance of business party matching the given type.
	 * 
	 * @return business party object
	 */
	public static IBusinessParty getBusinessParty(
			long bpartyId,
			String bpShortName,
			String bpFullName,
			String bpType,
			Date creationDate,
			long rmmDealingDeskId,
			long ibDealingDeskID,
			String ibCode,
			IntroducingBrokerType ibType,
			long rtIBrokerId,
			String immCode,
			String immParams,
			double rebatePercentage,
			OrganizationUnit organizationUnit,
			String defaultStpMode,
			boolean isAgbrEnabled,
			IIntroducingBrokerBP.ExternalBrokerType externalBrokerType,
			Date noticed,
			Date disabled,
			Date reactivated,
			Boolean isEnabled) {
		// Switching on a String calls hashCode, so a null bpType throws NullPointerException here.
		// Matching is case sensitive, so lower-case codes reach the default branch. Arguments the
		// chosen branch does not use, such as creationDate outside AH, are ignored.
		switch (bpType) {
		case "IMM":
			// String.format builds the failure message before requireNonNull checks isEnabled, so
			// the message is formatted even when the value is present. A null isEnabled throws
			// NullPointerException only for this type.
			return new IntegratedMarketMakerBP(bpartyId, bpShortName,
					bpFullName, bpType, immCode, immParams, Objects.requireNonNull(isEnabled, 
							String.format("Business party is IMM. isEnabled can't be null! Business party ID=%s, bpShortName=%s", bpartyId, bpShortName)));
		case "RMM":
			return new RegistationMarketMakerBP(bpartyId, bpShortName,
					bpFullName, bpType, rmmDealingDeskId);
		case "DD":
			return new DealingDeskBP(bpartyId, bpShortName, bpFullName);
		case "IB":
			return new IntroducingBrokerBP(bpartyId, bpShortName, bpFullName,
					ibDealingDeskID, ibCode, ibType, organizationUnit,
					defaultStpMode, isAgbrEnabled, externalBrokerType);
		case "RT":
			// organizationUnit is dereferenced only here, so a null unit fails with
			// NullPointerException for RT, while IB passes it through unchanged.
			return new RetailTrader(bpartyId, bpShortName, bpFullName, bpType,
					rtIBrokerId, organizationUnit.getOrganizationType(),
					noticed, disabled, reactivated);
		case "SH":
			return new SystemHolder(bpartyId, bpShortName, bpFullName, bpType);
		case "AH":
			return new AccountHolderBP(bpartyId, bpShortName, bpFullName,
					bpType, creationDate);
		case "SP":
			// SP and SA read the same three extra values, reusing the ibDealingDeskID and
			// rtIBrokerId parameters that are also passed for IB and RT.
			return new SalespersonBP(bpartyId, bpShortName, bpFullName, bpType,
					ibDealingDeskID, rtIBrokerId, rebatePercentage);
		case "SA":
			return new SalesAssociateBP(bpartyId, bpShortName, bpFullName,
					bpType, ibDealingDeskID, rtIBrokerId, rebatePercentage);
		default:
			return new BusinessParty(bpartyId, bpShortName, bpFullName, bpType);
		}
	}

	/**
	 * Create a instance of business party for the market maker and dealing
	 * desk types; any other type gives a plain business party.
	 * 
	 * @return business party
	 */
	public static IBusinessParty getBusinessParty(
			long bpartyId,
			String bpShortName,
			String bpFullName,
			String bpType,
			long rmmDealingDeskId,
			String immCode,
			String immParams,
			Boolean isEnabled) {
		// The null and case rules of the longer overload apply here too. IB, RT, SH, AH, SP and SA
		// codes fall into the default branch.
		switch (bpType) {
		case "IMM":
			return new IntegratedMarketMakerBP(bpartyId, bpShortName,
					bpFullName, bpType, immCode, immParams, Objects.requireNonNull(isEnabled, 
							String.format("Business party is IMM. isEnabled can't be null! Business party ID=%s, bpShortName=%s", bpartyId, bpShortName)));
		case "RMM":
			return new RegistationMarketMakerBP(bpartyId, bpShortName,
					bpFullName, bpType, rmmDealingDeskId);
		case "DD":
			return new DealingDeskBP(bpartyId, bpShortName, bpFullName);
		default:
			return new BusinessParty(bpartyId, bpShortName, bpFullName, bpType);
		}
	}

}
