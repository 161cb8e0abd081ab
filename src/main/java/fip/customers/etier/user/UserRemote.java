/*
 * Declares the remote EJB interface for user lookups and support messaging. It resolves a login to
 * a user id, maps a property id to a retail trader id, and sends feedback or emails to support
 * mail boxes or to outside recipients. The sendFeedbackToSupport overloads differ in how the
 * sender is identified (a user id or only an email) and in how attachments are passed (one byte
 * array with a name, or a map from String keys to byte arrays). Every method throws
 * RemoteException, as EJBObject methods must.
 */
package fip.customers.etier.user;

import fip.customers.common.SupportMailBox;
import fip.customers.common.UserNotFoundException;

import java.rmi.RemoteException;
import java.util.Map;

import javax.annotation.Nullable;
import javax.ejb.EJBObject;

public interface UserRemote extends EJBObject
{
    /**
     * Returns a boxed Long, while the password overload returns a primitive long and declares
     * UserNotFoundException; only this signature allows a null result.
     */
    public Long getUserId(String userLogin) throws RemoteException;

    /**
     * The password arrives as a char array rather than a String.
     */
    public long getUserId(String userLogin, char[] password)
            throws RemoteException, UserNotFoundException;

    public long getRetailTraderId(long propertyId)
            throws RemoteException, UserNotFoundException;

    // TODO is it still needed?
    public void sendFeedbackToSupport(long userId, String pTopic, String pMessage,
                                      String pEmail, byte pImage[], String pImgName)
            throws RemoteException;

    /**
     * Here the email may be null, and the sender's party kind is passed as a
     * SessionUserBPartyType.
     */
    void sendFeedbackToSupport(long userId, String pTopic, String pMessage,
                               @Nullable String pEmail, Map<String, byte[]> pFiles,
                               SessionUserBPartyType pUserBPartyType) throws RemoteException;

    /**
     * Adds the target SupportMailBox to the single-attachment form.
     */
    void sendFeedbackToSupport(long userId, String pTopic, String pMessage, String pEmail, byte[] pImage,
                               String pImageName, SupportMailBox mailBox) throws RemoteException;

    void sendFeedbackToSupport(long userId, String pTopic, String pMessage,
                               String pEmail, byte[] pImage, String pImgName,
                               SupportMailBox mailBox, boolean copyToSender) throws RemoteException;

    /**
     * Identifies the sender only by email, language and phone number, with no user id.
     */
    void sendFeedbackToSupport(String email, String topic, String message,
                               String lang, String phoneNumber) throws RemoteException;

    void sendFeedbackToSupport(String email, String topic, String message,
                               String lang, String phoneNumber, byte[] fileBody,
                               String filename,
                               boolean isAnswerToTicket) throws RemoteException;

    // methods to send email from any mail box
    /**
     * Send email to this mail box.
     */
    void sendEmail(long senderExternalId,
                   String topic,
                   String message,
                   String emailFrom,
                   byte[] fileBody,
                   String filename,
                   SupportMailBox emailMailBox,
                   boolean answer2Ticket) throws RemoteException;

    /**
     * Send email outside (recipient specified by recipientsEmail)
     */
    void sendEmail(long senderExternalId,
                   String topic,
                   String message,
                   String emailFrom,
                   byte[] fileBody,
                   String filename,
                   String recipientsEmail,
                   boolean answer2Ticket) throws RemoteException;

    /**
     * Kinds of business party a session user can be; consumed by the map-based
     * sendFeedbackToSupport overload.
     */
    enum SessionUserBPartyType
    {
        TRADER,
        IBROKER,
        DEALER
    }
}
