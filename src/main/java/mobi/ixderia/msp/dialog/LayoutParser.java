/*
 * Turns an XML asset into a ViewStyle tree for DialogManager. getLayout asks findLayout for a
 * stored layout, and when that gives null, it opens the asset by file name and DOM-parses it. It
 * then loads the root element's attributes into a ViewStyle and recurses through element children,
 * keying each child by its content attribute. Results pass through the cachedLayout field, which
 * getLayout overwrites on every call. Checked parse and I/O errors are printed and give null.
 * Runtime errors from ViewStyle's number parsing, such as NumberFormatException, are not caught.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LayoutParser {
    private Context mContext;
    private ViewStyle cachedLayout;
    private ViewStyle progressLayout;
    private ViewStyle resultLayout;
    private ViewStyle purchaseLayout;

    public LayoutParser(Context context) {
        this.mContext = context;
    }

    /**
     * Prints the stack trace and returns null when the asset can't be opened; parseDocument then
     * skips parsing and returns the null cachedLayout.
     */
    private InputStream openAsset(String fileName) {
        AssetManager am = mContext.getResources().getAssets();
        InputStream myxmlfile = null;
        try {
            myxmlfile = am.open(fileName);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return myxmlfile;
    }

    private ViewStyle parseDocument(InputStream inputStream, ViewStyle viewStyle)
            throws ParserConfigurationException, SAXException, IOException {
        if (inputStream != null) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(inputStream);
            Element rootNode = doc.getDocumentElement();

            // getLayout set cachedLayout to null just before this parse path, so each parse starts
            // from a new root style.
            if (cachedLayout == null) {
                cachedLayout = new ViewStyle();
            }

            HashMap root_attr = readAttributes(rootNode);
            cachedLayout.loadAttributes(root_attr);
            parseChildren(rootNode, cachedLayout);
        }
        return cachedLayout;

    }

    /**
     * Builds one children map and one name list per parent and hands both to that parent on each
     * element found. Siblings sharing a content value leave the name twice in the list, while the
     * map keeps only the last of them.
     */
    private void parseChildren(Element rootNode, ViewStyle cachedLayoutView) {
        HashMap children = new HashMap();
        ArrayList childNames = new ArrayList();
        NodeList node_list = rootNode.getChildNodes(); // 取得所有子元素
        int num = node_list.getLength();
        for (int i = 0; i < num; i++) {
            Node curr_node = node_list.item(i);
            if (curr_node instanceof Element) {
                Element curr_element = (Element) curr_node;
                ViewStyle childView = new ViewStyle();
                HashMap attributes = readAttributes(curr_element);
                childView.loadAttributes(attributes);
                childNames.add(childView.getContent());
                children.put(childView.getContent(), childView);
                cachedLayoutView.setChildren(children);
                cachedLayoutView.setChildNames(childNames);
                NodeList nodeList = curr_element.getChildNodes(); // 取得所有子元素
                int n = nodeList.getLength();
                // getLength counts text nodes too, so whitespace alone triggers recursion; a call
                // that finds no elements leaves childView with the empty collections from its
                // constructor.
                if (n > 0) {
                    parseChildren(curr_element, childView);
                }
            }
        }
    }

    /**
     * Copies names and values exactly as written; conversion happens later in
     * ViewStyle.loadAttributes.
     */
    private HashMap readAttributes(Element curr_element) {
        NamedNodeMap named_node_map = curr_element.getAttributes(); // 获取attributes映射
        int n = named_node_map.getLength(); // 获取attribute数量
        HashMap map = new HashMap();
        for (int i = 0; i < n; i++) {
            Node curr_node = named_node_map.item(i); // 取得第i个attribute节点
            String attribute_name = curr_node.getNodeName();
            String attribute_value = curr_node.getNodeValue();
            map.put(attribute_name, attribute_value);
        }
        return map;
    }

    public ViewStyle getLayout(String string) {
        cachedLayout = findLayout(string);

        if (cachedLayout == null) {
            InputStream inputStream = openAsset(string);
            try {
                cachedLayout = parseDocument(inputStream, cachedLayout);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return cachedLayout;
    }

    /**
     * Any other name, including null, gives null and sends getLayout to the asset.
     */
    private ViewStyle findLayout(String string) {
        if ("progressdialog.xml".equals(string)) {
            return progressLayout;
        } else if ("sucresultdialog.xml".equals(string)) {
            return resultLayout;
        } else if ("purchasedialog.xml".equals(string)) {
            return purchaseLayout;
        }
        return null;
    }
}
