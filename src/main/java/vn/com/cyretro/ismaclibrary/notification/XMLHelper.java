/*
 * Keeps a per-app list of notifications in one XML file whose root element iSMACNotification holds
 * one Notification element per entry, with every field stored as an attribute. Each public method
 * re-reads the whole file with a DOM parser. When a method changes anything, it writes the whole
 * document back to the same path through an identity Transformer. Adding and updating first call
 * createXMLFileNotificaiton so a file exists before parsing, and both use checkExistNote to decide
 * whether the ID is already stored. Errors are printed rather than thrown, so callers see them
 * only as a false result or an empty list.
 */
package vn.com.cyretro.ismaclibrary.notification;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;

public class XMLHelper {

    /**
     * Five slots are filled by getfullPath in this order: separator, separator, separator, package
     * name, separator. Changing the slot count or the argument order yields a different path, and
     * every method must build the path the same way to share one file.
     */
    final String FILE_PATH_NAME = "%sdata%sdata%s%s%slistnotificaiton.xml";

    /**
     * Writes a document holding only the empty root element, and only when no file is at the path,
     * so existing entries are never overwritten here. Parser and transformer failures are only
     * printed, so a caller that goes on to parse the path meets the failure in its own catch
     * block.
     */
    private void createXMLFileNotificaiton(Context context) {
        try {
            String FULL_PATH = getfullPath(context);
            File file = new File(FULL_PATH);
            if (!file.exists()) {
                Element rootElement;
                Document document;
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = dbf.newDocumentBuilder();
                document = docBuilder.newDocument();
                rootElement = document.createElement("iSMACNotification");
                document.appendChild(rootElement);
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource source = new DOMSource(document);
                StreamResult result = new StreamResult(new File(FULL_PATH));
                transformer.transform(source, result);
            }
            // Logged on every call, including when the file already existed and nothing was
            // written.
            Log.w("Created XML", "File saved");
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    // Builds /data/data/<package name>/listnotificaiton.xml
    private String getfullPath(Context context) {
        return String.format(FILE_PATH_NAME, File.separator, File.separator, File.separator, context.getPackageName(), File.separator);
    }

    /**
     * Appends one Notification element for the entity unless its ID is already stored, and returns
     * true only after the rewritten file is saved. A duplicate ID returns false without touching
     * the file or the counter. On success the stored notification total is raised by one and a
     * local broadcast announces the new count, so the counter moves only for new IDs. Example:
     * adding ID 7 twice gives true, then false, and the total grows by one.
     */
    public boolean addNoteXMLFileNotificaiton(Context context, NotificationEntity entity) {
        try {
            createXMLFileNotificaiton(context);
            // The ID is compared as its decimal string, the same form written into the
            // NotificationID attribute below, so the duplicate check and the stored value agree.
            if (!checkExistNote(context, String.valueOf(entity.getNotificationID()))) {
                String FULL_PATH = getfullPath(context);
                File fileXML = new File(FULL_PATH);
                Document document = null;
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                document = builder.parse(fileXML);
                Node rootNode = document.getDocumentElement();
                Element notificationElement = document.createElement("Notification");
                rootNode.appendChild(notificationElement);
                // set id attribute

                Attr notificationID = document.createAttribute("NotificationID");
                notificationID.setValue(String.valueOf(entity.getNotificationID()));
                notificationElement.setAttributeNode(notificationID);

                Attr Title = document.createAttribute("Title");
                Title.setValue(entity.getTitle());
                notificationElement.setAttributeNode(Title);

                Attr SubContent = document.createAttribute("SubContent");
                SubContent.setValue(entity.getSubContent());
                notificationElement.setAttributeNode(SubContent);


                Attr DetailUri = document.createAttribute("DetailUri");
                DetailUri.setValue(entity.getDetailUri());
                notificationElement.setAttributeNode(DetailUri);

                Attr ContentDetail = document.createAttribute("ContentDetail");
                ContentDetail.setValue(entity.getContentDetail());
                notificationElement.setAttributeNode(ContentDetail);

                // Booleans are stored as "true" or "false" through String.valueOf, which is the
                // text Boolean.valueOf in getAllNotifications reads back.
                Attr IsRead = document.createAttribute("IsRead");
                IsRead.setValue(String.valueOf(entity.isRead()));
                notificationElement.setAttributeNode(IsRead);

                Attr IsForceRead = document.createAttribute("IsForceRead");
                IsForceRead.setValue(String.valueOf(entity.isForceRead()));
                notificationElement.setAttributeNode(IsForceRead);

                Attr CreateDate = document.createAttribute("CreateDate");
                CreateDate.setValue(entity.getCreateDate());
                notificationElement.setAttributeNode(CreateDate);
                //transform the DOM Object to an XML File
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource domSource = new DOMSource(document);
                StreamResult streamResult = new StreamResult(new File(FULL_PATH));
                // Serialises the entire document over the old file; the counter update and
                // broadcast below run only if this write did not throw.
                transformer.transform(domSource, streamResult);
                ISMAC.SetTotalNotification(context, ISMAC.GetTotalNotification(context) + 1);
                MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(context);
                Log.w("AddXMLdone", "Done");
                return true;
            } else {
                return false;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
            return false;
        } catch (IOException | SAXException e) {
            e.printStackTrace();
        }
        // Parser, I/O and SAX failures end here as well, so any exception yields false and leaves
        // the counter unchanged.
        return false;
    }

    /**
     * Parses the file and scans the root's children for a NotificationID attribute equal to the
     * given ID, ignoring case, and stops at the first match. A null ID returns false without
     * reading the file. A parse or read failure, such as a missing file, also returns false.
     */
    public boolean checkExistNote(Context context, String idNotification) {
        boolean result = false;
        if (idNotification != null) {
            try {
                String FULL_PATH = getfullPath(context);
                File fileXML = new File(FULL_PATH);
                Document document = null;
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder;
                builder = factory.newDocumentBuilder();
                document = builder.parse(fileXML);
                Node rootNode = document.getDocumentElement();
                NodeList notificationNodes = rootNode.getChildNodes();
                for (int i = 0; i < notificationNodes.getLength(); i++) {
                    Node notificationNode = notificationNodes.item(i);
                    String storedId = notificationNode.getAttributes().getNamedItem("NotificationID").getTextContent();
                    if (idNotification.equalsIgnoreCase(storedId)) {
                        return true;
                    }
                }
            } catch (ParserConfigurationException | IOException | SAXException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds one entity per child of the root, in document order, which is insertion order because
     * additions are appended to the root. When the file does not exist or cannot be parsed, the
     * result is an empty list rather than null.
     */
    public ArrayList<NotificationEntity> getAllNotifications(Context context) {
        ArrayList<NotificationEntity> listEntity = new ArrayList<>();
        try {
            String FULL_PATH = getfullPath(context);
            File fileXML = new File(FULL_PATH);
            if (fileXML.exists()) {
                Document document = null;
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder;
                builder = factory.newDocumentBuilder();
                document = builder.parse(fileXML);
                Node rootNode = document.getDocumentElement();
                NodeList notificationNodes = rootNode.getChildNodes();
                boolean IsRead;
                boolean IsForceRead;
                String CreateDate;
                for (int i = 0; i < notificationNodes.getLength(); i++) {
                    Node notificationNode = notificationNodes.item(i);
                    String NotificationID = notificationNode.getAttributes().getNamedItem("NotificationID").getTextContent();
                    String Title = notificationNode.getAttributes().getNamedItem("Title").getTextContent();
                    String SubContent = notificationNode.getAttributes().getNamedItem("SubContent").getTextContent();
                    // ContentDetail and CreateDate are optional and default to an empty string, so
                    // elements written without them still load; the other attributes are read
                    // without a null check.
                    String ContentDetail = "";
                    if (notificationNode.getAttributes().getNamedItem("ContentDetail") != null) {
                        ContentDetail = notificationNode.getAttributes().getNamedItem("ContentDetail").getTextContent();
                    }

                    String DetailUri = notificationNode.getAttributes().getNamedItem("DetailUri").getTextContent();
                    // Boolean.valueOf gives true only for "true" in any letter case; for example
                    // "TRUE" reads as true, and "1" or "yes" read as false.
                    IsRead = Boolean.valueOf(notificationNode.getAttributes().getNamedItem("IsRead").getTextContent());
                    IsForceRead = Boolean.valueOf(notificationNode.getAttributes().getNamedItem("IsForceRead").getTextContent());
                    CreateDate = "";
                    if (notificationNode.getAttributes().getNamedItem("CreateDate") != null)
                        CreateDate = notificationNode.getAttributes().getNamedItem("CreateDate").getTextContent();
                    // The ID attribute is turned back into an int with Integer.parseInt for the
                    // entity constructor.
                    listEntity.add(new NotificationEntity(Integer.parseInt(NotificationID), Title, SubContent,ContentDetail, DetailUri, IsRead, IsForceRead, CreateDate));
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
        return listEntity;
    }

    /**
     * Changes IsRead, SubContent and ContentDetail of the first element whose ID matches, ignoring
     * case, and rewrites the file; Title, DetailUri, IsForceRead and CreateDate are kept. Returns
     * false when the ID is null or not stored, and in that case nothing is written. Unlike adding,
     * it never changes the notification total.
     */
    public boolean updateNoteXMLFileNotification(Context context, String idNotification, boolean isRead, String subContent, String contentDetail) {
        boolean result = false;
        try {
            // Makes sure a file exists at the path before checkExistNote and the parse below read
            // it.
            this.createXMLFileNotificaiton(context);
            if (checkExistNote(context, idNotification) && idNotification != null) {
                String FULL_PATH = getfullPath(context);
                File fileXML = new File(FULL_PATH);
                Document document = null;
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder;
                builder = factory.newDocumentBuilder();
                document = builder.parse(fileXML);
                Node rootNode = document.getDocumentElement();
                NodeList notificationNodes = rootNode.getChildNodes();
                for (int i = 0; i < notificationNodes.getLength(); i++) {
                    Node notificationNode = notificationNodes.item(i);
                    String storedId = notificationNode.getAttributes().getNamedItem("NotificationID").getTextContent();
                    if (idNotification.equalsIgnoreCase(storedId)) {
                        notificationNode.getAttributes().getNamedItem("IsRead").setTextContent(String.valueOf(isRead));
                        notificationNode.getAttributes().getNamedItem("SubContent").setTextContent(subContent);
                        notificationNode.getAttributes().getNamedItem("ContentDetail").setTextContent(contentDetail);
                        result = true;
                        // Only the first match is changed; any later element carrying the same ID
                        // is left as it was.
                        break;
                    }
                }
                //transform the DOM Object to an XML File
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                DOMSource domSource = new DOMSource(document);
                StreamResult streamResult = new StreamResult(new File(FULL_PATH));
                transformer.transform(domSource, streamResult);
                Log.w("UpdateXMLdone", "Done");
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (IOException | SAXException e) {
            e.printStackTrace();
        }
        return result;
    }
}
