package com.sytavia.cube.server.dms.document;

import com.google.gwt.dev.util.collect.HashMap;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.IAttachmentExtractor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISERFactory;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.tools.IMessageReader;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.User;
import com.sytavia.cube.client.dms.objects.mail.MailAttachment;
import com.sytavia.cube.client.dms.objects.mail.MailContentType;
import com.sytavia.cube.client.dms.objects.mail.MailDocumentPart;
import com.sytavia.cube.client.dms.objects.mail.MailMimeType;
import com.sytavia.cube.client.dms.objects.mail.MailRecipient;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.evITAWeb.EvitaWebException;

import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 *  Helper class with a variety of utility functions related to mail documents.
 *
 */
public class MailDocumentHelper
{
    /**
     * Shared by all static helpers of this class; the class is never instantiated.
     */
    private static final Logger log = Logger.getLogger(  MailDocumentHelper.class );


    /** Private constructor. */
    private MailDocumentHelper()
    {
        // The constructor is private so the class can only be used through its static methods.
        super();
    }


    /**
     * Checks whether the given representation is a mail {@code IRepresentation}.
     *
     * @param representation  The representation to be checked.
     *
     * @return Whether or not the given representation is a mail representation.
     *
     */
    public static boolean isMail( IRepresentation representation )
    {
        // A representation has no file name at hand, so only its MIME type decides; the empty
        // string never yields a file suffix.
        return ( isMail( representation.getMimeType(), "" ) );
    }


    /**
     * Checks whether the given part document is a mail {@code IDocumentPart}.
     *
     * @param documentPart  The part document to be checked.
     *
     * @return Whether or not the given part document is a mail document.
     *
     */
    public static boolean isMail( IDocumentPart documentPart )
    {
        // Both values are passed on so that a mail with a generic MIME type can still be
        // recognized by its .msg or .eml suffix.
        final String mimeType = documentPart.getMimeType();
        final String fileName = documentPart.getFilename();

        return ( isMail( mimeType, fileName ) );
    }


    /**
     * Checks whether the part document with the given MIME type and file name might be a mail part document. Even
     * if the return value of this method is {@code true} for a specific MIME type and file name, this does not
     * guarantee that the part document is in fact a mail document at the same time. Nevertheless, this method is not
     * allowed to return {@code false}, when the part document definitely is a mail document. Thus only mails might
     * have a MIME type, file name and/or file suffix that makes this method return true, but it is not guaranteed
     * that any file with such properties is a mail as well. Also, it is possible that for a specific implementation of
     * this method checks are only done by one or two of the parameters, so there is no guarantee that missing values
     * of parameters do not influence the behaviour of the method by something like a {@link NullPointerException}.
     *
     * @param mimeType  The MIME type to be checked.
     * @param fileName  The name of the file, or possibly {@code null} if the filename is unknown or not yet given to
     *                  the method call.
     * @return Whether or not the part document with the given MIME type and/or file name might have the properties of
     *         a mail document.
     *
     */
    public static boolean isMail( String mimeType, String fileName )
    {
        // The MIME type is compared case-insensitively against every known mail MIME type; a null
        // MIME type simply matches none of them.
        for ( MailMimeType mimeTypeObj : MailMimeType.values() )
        {
            if ( mimeTypeObj.getValue().equalsIgnoreCase( mimeType ) )
            {
                return ( true );
            }
        }

        // Stays empty when the name has no dot or starts with its only dot, so such names never
        // count as mails.
        String fileSuffix = "";

        if ( fileName != null )
        {
            // Only the last dot counts, so "report.final.msg" gives the suffix ".msg".
            final int fileSuffixPosition = fileName.lastIndexOf( '.' );

            // A dot at position 0 marks a hidden-file style name like ".msg", which is not treated
            // as having a suffix.
            if ( fileSuffixPosition > 0 )
            {
                // There is a last dot, so the file name is consider to have a file suffix.
                fileSuffix = fileName.substring( fileSuffixPosition );
            }

            // The comparison is case-sensitive, so "MAIL.MSG" is not recognized by its suffix.
            if ( ( ".msg".equals( fileSuffix ) ) || ( ".eml".equals( fileSuffix ) ) )
            {
                // .msg and .eml are the typical file endings for files of mail clients like Outlook, Lookout or Thunderbird.
                return ( true );
            }
        }

        return ( false );
    }


    /**
     * Parses a mail document part and fills its properties with the data derived from this part.
     *
     * @param repNo       The number of the mail's representation.
     * @param partDocNo   The number of the mail's part document.
     * @param partDoc     The mail part document itself, it cannot be {@code null}.
     * @param webSession  The authenticated user's web session, it cannot be {@code null}.
     * @return The created instance already containing all the mail's properties.
     * @throws EvitaWebException  If it is not possible to parse the document part.
     *
     */
    public static MailDocumentPart parseMailDocumentPart( final int repNo, final int partDocNo, final IDocumentPart partDoc, final WebSession webSession ) throws EvitaWebException
    {
        try
        {
            // The part document ID also serves as the ID of the created transfer object.
            final String id = DocumentHelper.getPartDocumentId( partDoc );
            final MailDocumentPart mailDocumentPart = new MailDocumentPart( id );
            mailDocumentPart.setRepNo( repNo );
            mailDocumentPart.setPartDocumentNumber( partDocNo );
            // Attachments are read from the part document's own extractor, before and independent
            // of the temporary file parsed below.
            mailDocumentPart.setAttachments( extractAttachments( repNo, partDocNo, partDoc ) );

            // The raw stream is closed when this block ends, after the temporary file has been
            // written and parsed.
            try ( InputStream inputStream = partDoc.getRawDataAsStream() )
            {
                final String filename = partDoc.getFilename();
                // Rebuilding the name from base name and extension drops any directory part of the
                // stored file name; a name without an extension still gets a trailing dot.
                final String baseName = FilenameUtils.getBaseName( filename );
                final String extension = FilenameUtils.getExtension( filename );
                String newFileName = baseName + "." + extension;

                // The user ID and the current time in milliseconds are prefixed so that parallel
                // uploads of equally named mails get distinct temporary files.
                File file = new File( UploadHelper.getUploadedFilePath( webSession.getDMSSession().getSession().getUser().getID() + System.currentTimeMillis() + "_" + newFileName, webSession.getEvitaWebSession() ) );

                try
                {
                    // Registered before writing so the file is removed at JVM exit even if the
                    // delete in the finally block fails.
                    file.deleteOnExit();
                    FileUtils.copyInputStreamToFile( inputStream, file );

                    // The message reader works on a file path, which is why the raw data is first
                    // copied to disk.
                    try ( final IMessageReader mailReader = ISERFactory.getCSBFactoryInstance().createMessageReader( file.getAbsolutePath() ) )
                    {
                        // Each fetch step only reads from the mail reader, so their order does not
                        // affect the result.
                        fetchFrom( mailReader, mailDocumentPart );
                        fetchReceivers( mailReader, mailDocumentPart );
                        fetchSubject( mailReader, mailDocumentPart );
                        fetchHTMLContentType( mailReader, mailDocumentPart );
                        fetchTimestamp( mailReader, mailDocumentPart );
                    }
                }
                finally
                {
                    // The temporary file is deleted whether or not parsing succeeded; the reader
                    // has already been closed by then.
                    file.delete();
                }
            }

            return ( mailDocumentPart );
        }
        catch ( Exception exception )
        {
            // Any failure, including I/O and reader errors, is wrapped so that callers only have
            // to handle EvitaWebException.
            throw new EvitaWebException( "", exception );
        }
    }


    /**
     * Retrieves the ID of the user to whom the mail address is associated to. The value of the mail address
     * is used to compare it with those users of the organization cache that have a mail address. In case that the user
     * is found, the ID is returned, otherwise the plain mail address is returned.
     *
     * @param webSession    A reference to the web session, it cannot be {@code null}.
     * @param email         An email address.
     *
     * @return The ID of the user associated with the given mail address or, if none can be found, the given mail
     *         address.
     *
     */
    public static String getUserForMail( final WebSession webSession, final String email )
    {
        log.debug( "Looking up user for single email address: " + email );

        final Map<String, OrganizationalElement> organizationCache = webSession.getOrganizationCache().getUsers();
        // One crypto instance is reused for decrypting the mail addresses of all cached users.
        final CubeCrypto cubeCrypto = webSession.getCubeCrypto( null );

        // The first matching user wins; iteration order depends on the map returned by the
        // organization cache.
        for ( final Map.Entry<String, OrganizationalElement> entry : organizationCache.entrySet() )
        {
            final OrganizationalElement element = entry.getValue();

            // Only users are matched; other organizational elements such as groups are skipped.
            if ( element instanceof User )
            {
                if ( isUserMailAddress( email, element, cubeCrypto ) )
                {
                    return ( element.getId() );
                }
            }
        }

        // If no match is found, return the plain email address and through this
        // take the harmless fact in account that the address is not a system user.
        log.debug( "No matching user found for mail: " + email );
        // The caller cannot tell a returned user ID from a returned address by type alone; both
        // are strings.
        return ( email );
    }


    /**
     * Checks whether the given mail address equals the one of this element. If the element has a mail address that is
     * encrypted, the value will be decrypted and then compared with the mail address.
     *
     * @param email       The email address to be searched for.
     * @param element     The element which might have or might have not the mail address.
     * @param cubeCrypto  The crypto instance used to decrypt the element's mail address.
     * @return Whether or not the element has the same mail address.
     *
     */
    private static boolean isUserMailAddress( final String email, final OrganizationalElement element, CubeCrypto cubeCrypto )
    {
        // A user name equal to the address is accepted as a match before any decryption is
        // attempted.
        if ( email.equalsIgnoreCase( element.getName() ) )
        {
            return ( true );
        }
        String decryptedMail = null;
        // The cast holds because the only caller checks that the element is a User.
        final User user = (User) element;
        final String encryptedMail = user.getEmailEncrypted();

        // Null and empty encrypted values are skipped so that decryption is never called without
        // data.
        if ( ( encryptedMail != null ) && ( !encryptedMail.isEmpty() ) )
        {
            try
            {
                decryptedMail = cubeCrypto.decrypt( encryptedMail );

                if ( email.equalsIgnoreCase( decryptedMail ) )
                {
                    return ( true );
                }
            }
            catch ( CryptoException e )
            {
                // A decryption failure is logged and counts as no match, so the caller goes on
                // with the next user.
                log.error( "", e );
                return false;
            }
        }

        return ( false );
    }


    /**
     * Retrieves all the users in the system from the document server.
     *
     * @param webSession A reference to the web session, it cannot be {@code null}.
     *
     * @return An array containing all the users of the system.
     *
     */
    private static IUser[] getAllSystemUsers( final WebSession webSession )
    {
        // Fetches the full user list from the document server on every call.
        return ( webSession.getDMSSession().getDocumentServer().getUsers( webSession.getDMSSession().getSession() ) );
    }


    /**
     * Looks up system users with the given email addresses. An entry matches a user either by the user's name or by
     * the user's email address. Every matched entry is put into the returned map with the user as value and is
     * removed from the given set, so afterwards the set only contains the entries for which no user was found.
     *
     * @param webSession    A reference to the web session, it cannot be {@code null}.
     * @param emailAddress  The email addresses to be searched for, it cannot be {@code null}.
     *
     * @return A map of the matched entries to the corresponding users.
     *
     */
    public static Map<String, IUser> getUsersForMail( final WebSession webSession, final Set<String> emailAddress )
    {
        // The given set is changed by this method; callers that still need the full set must pass
        // a copy.
        log.debug( "Looking up users for email addresses: " + emailAddress.toString() );

        final Map<String, IUser> ret = new HashMap<String, IUser>();

        // Each system user can satisfy at most one entry, and a name match takes precedence over a
        // mail address match.
        for ( IUser user : getAllSystemUsers( webSession ) )
        {
            final String userName = user.getName();

            // Matching is case-sensitive here, unlike getUserForMail, which ignores case.
            if ( emailAddress.contains( userName ) )
            {
                // Found a user with the given name. Add this to the return list and remove it from the list with email addresses to be searched for.
                ret.put( userName , user );
                // Removing the entry keeps the set as the list of still unresolved addresses and
                // stops a second user from matching the same entry.
                emailAddress.remove( userName );
            }
            else if ( emailAddress.contains( user.getEMailAddress() ) )
            {
                // Found a user with the given mail address. Add this to the return list and remove it from the list with email addresses to be searched for.
                ret.put( user.getEMailAddress() , user );
                emailAddress.remove( user.getEMailAddress() );
            }
        }
        return ( ret );
    }


    /**
     * Loads and returns the mail attachments included in the mail part document, using the part document's
     * attachment extractor. The extractor is closed afterwards.
     *
     * @param repNo       The number of the mail's representation.
     * @param partDocNo   The number of the mail's part document.
     * @param partDoc     The mail part document itself, it cannot be {@code null}.
     * @return The list of all the attachments; it is empty if the part document has no attachment extractor.
     *
     */
    public static List<MailAttachment> extractAttachments( int repNo, int partDocNo, IDocumentPart partDoc )
    {
        // Returned as an empty list, never null, when there is no extractor or no attachment.
        final List<MailAttachment> attArray = new ArrayList<MailAttachment>();
        final IAttachmentExtractor extractor = partDoc.getAttachmentExtractor();

        if ( extractor != null )
        {
            try
            {
                // The extractor is closed in the finally block even when reading or converting an
                // attachment fails.
                final List<IDocumentPart> attachmentsList = extractor.getAttachments();

                // The attachment number is the zero-based position in the extractor's list and is
                // stored with the transfer object to identify the attachment later.
                for ( int attachmentNo = 0; attachmentNo < attachmentsList.size(); attachmentNo++ )
                {
                    // The part document is cast to the internal interface to get its temporary ID;
                    // a part document not implementing it causes a ClassCastException.
                    final MailAttachment attachment = createAttachmentTransferObject( attachmentsList.get( attachmentNo ), repNo, ((IInternalDocumentPart)partDoc).getTemporaryID(), partDocNo, attachmentNo );
                    attArray.add( attachment );
                }
            }
            finally
            {
                extractor.close();
            }
        }

        return ( attArray );
    }


    /**
     *  Creates a transfer object instance for an attachment of a mail part document.
     *
     * @param  attachment   The attachment, cannot be {@code null}.
     * @param  repNo        The number of the representation. It is expected to be not negative.
     * @param  partDocId    The internal ID of the mail part document, cannot be {@code null}.
     * @param  partDocNo    The number of the part document. It expected to be not negative.
     * @param  attachmentNo The number of the attachment. It expected to be not negative.
     * @return The new transfer object instance.
     *
     */
    protected static MailAttachment createAttachmentTransferObject( final IDocumentPart attachment, final int repNo, final String partDocId, final int partDocNo, final int attachmentNo )
    {
        // The attachment's own part document ID becomes the ID of the transfer object.
        final String attId = DocumentHelper.getPartDocumentId( attachment );
        final MailAttachment att = new MailAttachment( attId );
        final String fileName = attachment.getFilename();
        att.setName( fileName );
        // The original file name is used both as display name and as the name for the PDF viewer.
        att.setFileNameForPdfViewer( fileName );
        att.setMimeType( attachment.getMimeType() );
        att.setRepNo( repNo );
        att.setPartDocumentId( partDocId );
        att.setPartDocumentNumber( partDocNo );
        att.setAttachmentNo( attachmentNo );
        // No file type image is assigned here; the field is set to an empty string.
        att.setFileTypeImage( "" );

        return ( att );
    }


    /**
     * Determines the content type of the mail: HTML if it has an HTML body, otherwise RTF if it has an RTF body,
     * otherwise plain text.
     *
     * @param mailReader  The mail reader, it cannot be {@code null}.
     * @param mail        The mail mail document part instance.
     *
     */
    private static void fetchHTMLContentType( final IMessageReader mailReader, final MailDocumentPart mail )
    {
        // HTML takes precedence over RTF, and RTF over plain text; plain text is the fallback when
        // neither body exists.
        String body = mailReader.getHTMLBody();

        if ( body != null )
        {
            mail.setContentType( MailContentType.HTML_CONTENT );
        }
        else
        {
            body = mailReader.getRTFBody();

            if ( body == null )
            {
                mail.setContentType( MailContentType.TXT_CONTENT );
            }
            else
            {
                mail.setContentType( MailContentType.RTF_CONTENT );
            }
        }
    }


    /**
     * Extracts the subject of a mail.
     *
     * @param mailReader  The mail reader, it cannot be {@code null}.
     * @param mail        The mail mail document part instance.
     *
     */
    private static void fetchSubject( final IMessageReader mailReader, final MailDocumentPart mail )
    {
        mail.setSubject( mailReader.getSubject() );
    }


    /**
     * Extracts the receivers of the mail. This includes TO, CC and BCC receivers.
     *
     * @param mailReader  The mail reader, it cannot be {@code null}.
     * @param mail        The mail mail document part instance.
     *
     */
    private static void fetchReceivers( final IMessageReader mailReader, final MailDocumentPart mail )
    {
        final List<MailRecipient> toReceivers = new ArrayList<MailRecipient>();

        // The recipient count is queried on every iteration; indices run from 0 to count minus 1.
        for ( int i = 0; i < mailReader.getRecipientCount(); i++ )
        {
            MailRecipient recipient = new MailRecipient();
            recipient.setAddress( mailReader.getRecipientAddress( i ) );
            recipient.setAddressType( mailReader.getRecipientAddressType( i ) );
            recipient.setDisplayName( mailReader.getRecipient( i ) );

            toReceivers.add( recipient );
        }
        // An empty list is set, not null, when the mail has no TO recipients; the same holds for
        // CC and BCC below.
        mail.setToRecipients( toReceivers );

        final List<MailRecipient> ccReceivers = new ArrayList<MailRecipient>();

        for ( int i = 0; i < mailReader.getCCCount(); i++ )
        {
            MailRecipient recipient = new MailRecipient();
            recipient.setAddress( mailReader.getCCAddress( i ) );
            recipient.setAddressType( mailReader.getCCAddressType( i ) );
            recipient.setDisplayName( mailReader.getCCRecipient( i ) );

            ccReceivers.add( recipient );
        }
        mail.setCcRecipients( ccReceivers );

        final List<MailRecipient> bccReceivers = new ArrayList<MailRecipient>();

        for ( int i = 0; i < mailReader.getBccCount(); i++ )
        {
            MailRecipient recipient = new MailRecipient();
            recipient.setAddress( mailReader.getBccAddress( i ) );
            recipient.setAddressType( mailReader.getBccAddressType( i ) );
            recipient.setDisplayName( mailReader.getBccRecipient( i ) );

            bccReceivers.add( recipient );
        }
        mail.setBccRecipients( bccReceivers );
    }


    /**
     * Extracts the sender of the mail.
     *
     * @param mailReader  The mail reader, it cannot be {@code null}.
     * @param mail        The mail mail document part instance.
     *
     */
    private static void fetchFrom( final IMessageReader mailReader, final MailDocumentPart mail )
    {
        // The sender is stored in the same recipient type used for receivers.
        MailRecipient recipient = new MailRecipient();
        recipient.setAddress( mailReader.getSenderAddress() );
        recipient.setAddressType( mailReader.getSenderAddressType() );
        recipient.setDisplayName( mailReader.getSenderDisplayName() );

        mail.setSender( recipient );
    }


    /**
     * Extracts the creating time and the sending date of the mail.
     *
     * @param mailReader  The mail reader, it cannot be {@code null}.
     * @param mail        The mail mail document part instance.
     *
     */
    private static void fetchTimestamp( final IMessageReader mailReader, final MailDocumentPart mail )
    {
        // Both values are taken as delivered by the reader, without conversion or null checks.
        mail.setCreationTime( mailReader.getCreationTime() );
        mail.setSendDate( mailReader.getSentDate() );
    }
    
    
    /**
     * Checks whether the part document with the given representation and part document number of the first of the
     * given documents is a mail to be shown in the web browser.
     *
     * @param rep           The representation number.
     * @param partDocNo     The part document number.
     * @param errorMessage  Not used by this method.
     * @param doc           The documents to be examined.
     *
     * @return Whether or not the part document is a mail to be shown in the web browser.
     *
     */
    public static boolean ifShowMailInWebBrowser( final int rep, final int partDocNo, final StringBuilder errorMessage, final IDocument[] doc )
    {
        // Only the first of the given documents is examined; the error message buffer is neither
        // read nor written.
        return ( ifShowMailInWebBrowser( PDFHelper.getPartDocumentForFirstDocument( doc, rep, partDocNo ) ) );
    }


    /**
     * Checks whether the given part document is a mail to be shown in the web browser, i.e. it has a non-empty
     * MIME type and is recognized as a mail.
     *
     * @param part  The part document to be checked, possibly {@code null}.
     *
     * @return Whether or not the part document is a mail to be shown in the web browser; {@code false} if the part
     *         document is {@code null}.
     *
     */
    public static boolean ifShowMailInWebBrowser( final IDocumentPart part )
    {
        boolean ret = false;

        if ( part != null )
        {
            String mimeType = part.getMimeType();

            log.debug( "MIME type for part document [" + mimeType + "]" );

            // A missing or empty MIME type gives false even if the file name ends with .msg or
            // .eml.
            ret = ( ( mimeType != null ) && ( !mimeType.isEmpty() ) && ( MailDocumentHelper.isMail( mimeType, part.getFilename() ) ) );
        }
        return ( ret );
    }
}
