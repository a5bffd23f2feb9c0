package net.pellenor.xml;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentStream {

    /**
     * The direct child elements of the parent, in document order. Text, comments and deeper
     * descendants are skipped.
     */
    public static Stream<Element> elements(Element parentElement) {
        NodeList childNodes = parentElement.getChildNodes();
        return IntStream.range(0, childNodes.getLength())
                .mapToObj(childNodes::item)
                .filter(node -> node.getNodeType() == Node.ELEMENT_NODE)
                .map(node -> (Element) node);
    }
}
