package fip.accountmgmt.etier.accountoperations;

import fip.accounts.common.AccountOperation;
import fip.accounts.common.ReferralOperation;
import fip.accounts.common.exceptions.AccountNotFoundException;
import fip.accounts.common.exceptions.NotAllowedAccountOperationException;
import fip.accounts.common.exceptions.OpenPositionExistException;
import fip.accounts.common.exceptions.WrongAccountException;
import fip.quotes.common.currencyconverter.CurrencyConversionException;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote EJB view of balance-changing operations; amounts arrive as double except in withdrawal,
 * which takes BigDecimal.
 */
public interface AccountOperationsRemote extends EJBObject {

	/**
	 * Moves funds between two accounts, each side with its own market maker, currency and amount,
	 * so any conversion is done by the caller; returns the ids of the resulting operations.
	 */
	long[] transferFund(long t_accountFrom, long t_mmIdFrom, String t_currencyFrom, double t_amountFrom, long t_to, long t_mmIdTo, String t_currencyTo, double t_amountTo, String t_reference, long t_operationType, String t_comment) throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;
	
    /**
     * Overloads differ by market maker id and reference; the single-operation forms return one
     * operation id.
     */
    long adjustCurrencyAccount(long t_accountId, long t_marketMakerId, String t_currency, double t_amount, Long t_opRefId, int t_operationType, String t_comments) throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;
    
    long adjustCurrencyAccount(long accountId, String currency, double amount, Long opRefId, int operationType, String comments) throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;
    long adjustCurrencyAccount(long accountId, String currency, double amount, Long opRefId, int operationType, String comments, String reference) throws WrongAccountException, AccountNotFoundException, NotAllowedAccountOperationException, RemoteException;

    /**
     * Converts amount from MT currency to account main currency using rate ASK and with ECN commission
     */
	double convertMTCurrencyByCommonRule(long t_accountId, String t_fromCurrency, String toCurrency, double t_amount) throws WrongAccountException, AccountNotFoundException, RemoteException, CurrencyConversionException;
    
    /**
     * Returns the subset of the given account ids that count as virgin accounts.
     */
    Collection<Long> getVirginAccounts(long[] t_accountId) throws RemoteException;
    
    boolean isVirginAccount(long t_accountId) throws RemoteException;
    
    /**
     * Records new fcaccount operations with all necesaary checks for proper operation.
     */
	long[] adjustFCAccountPendingDeposit(long t_marketMakerId, Collection<AccountOperation> t_ops) throws AccountNotFoundException, RemoteException;

    /**
     * Single-operation variant, named for running in its own new transaction.
     */
    void adjustFCAccountPendingDepositTxNew(AccountOperation operation) throws AccountNotFoundException, RemoteException;

    /**
	 * Add new operations for destination and withdraw from account
     * defined by one of operation from collection. 
     * Then apply all operations and perform necessary checks as a single transaction. 
     * Each operation will produce new virtual account and in the end of transaction
     * these virtual accounts will replace original ones.
     */
	long[] applyFCAccountPendingDeposit(long accountId, Collection<AccountOperation> operations) throws WrongAccountException, AccountNotFoundException, OpenPositionExistException, NotAllowedAccountOperationException, RemoteException;
    
    /**
     * Unlike applyFCAccountPendingDeposit, declares only RemoteException.
     */
    void applyFCAccountPendingDepositTxNew(AccountOperation operation) throws RemoteException;
	
	/**
     * Launch account operations as one transaction, i.e. all of them but only if all are valid.
     * 
     * All reference ids for operation will be considered as uniq
     */
	long[] adjustCurrencyAccount(long t_accountId, Collection<AccountOperation> t_operations) throws WrongAccountException, AccountNotFoundException, OpenPositionExistException, NotAllowedAccountOperationException, RemoteException;
    
	/**
	 * Launch account operations as one transaction, i.e. all of them but only if all are valid.
	 */
	long[] adjustCurrencyAccount(Collection<AccountOperation> t_operations) throws WrongAccountException, AccountNotFoundException, OpenPositionExistException, NotAllowedAccountOperationException, RemoteException;
    
	/**
	 * Returns a long count or id for withdrawals in progress on the account.
	 */
	long getWithdrawalInProgress(long t_accountId) throws AccountNotFoundException,RemoteException;

	/**
	 * The operation id argument is a nullable Long; returns the id of the withdrawal operation.
	 */
	long withdrawal(long t_accountId, String t_currency, BigDecimal t_amount, BigDecimal t_commission, Long t_pysched_operation_id, String t_comment) throws RemoteException;

	/**
	 * Records a failed withdrawal with the integrator's response text and a reason.
	 */
	void withdrawalFail(String t_paymentIntegratorResponse, String t_reason, long t_accountId) throws RemoteException;

	Collection<ReferralOperation> getReferralOperations(long accountId) throws RemoteException;
}
