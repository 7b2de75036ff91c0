// Stand-in for the empty NodeList of SuperAwesome's XML helpers, under the name R8 left it: it holds no nodes.
package app.util;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class EmptyNodeList implements NodeList {
    @Override
    public Node item(int index) {
        return null;
    }

    @Override
    public int getLength() {
        return 0;
    }
}
