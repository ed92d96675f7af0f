/*
 * Renders an HTML navigation tree. It writes a skin stylesheet link and two script tags, then a
 * table whose rows come from the tree tag. That tag repeats its body once per node and exposes the
 * node's DISPLAY_NAME, ACTION_LINK, NODEID and NODE_LEVEL as attributes. Each row reads those
 * attributes through EL to build an expand/collapse URL, draw connector images from the
 * page-scoped TREE-IMAGES list, and link the node's name to its action URL. Tag handlers are
 * borrowed from pools and handed back with reuse, and _jspDestroy releases the pools. Each helper
 * returns true when a tag ends with SKIP_PAGE, and its caller then returns at once.
 */
package webclient.common.jsp;

import com.adventnet.webclient.components.tree.SimpleTreeTag;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.ParamTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.core.UrlTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * Runs as a servlet: HttpJspBase calls _jspService once per request and _jspDestroy when the page
 * is taken out of service. The pools are instance fields, so all requests served by one instance
 * share them.
 */
public class NavigationComponent_jsp extends HttpJspBase {


/**
 * Lists the single fragment statically included into this page. The list is static, so every
 * instance reports the same entry.
 */
private static Vector _jspx_includes;

static {
  _jspx_includes = new Vector(1);
  _jspx_includes.add("/webclient/common/jspf/commonIncludes.jspf");
}

/**
 * Returns the static list itself rather than a copy, so a caller that changes it changes what
 * every later call returns.
 */
public List getIncludes() {
  return _jspx_includes;
}

    /**
     * There is one pool per tag and attribute combination. c:out with both value and default draws
     * from this pool, while c:out with only a value uses the last pool. Each handler is returned
     * to the pool it came from, so the two kinds never mix. Adding a pool here needs a matching
     * release in _jspDestroy.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_default= new TagHandlerPool();
    /**
     * Holds the tree tag handlers. Only one is taken per request, in _jspService.
     */
    private TagHandlerPool _jspx_tagPool_tree_simpleTree_treeNodeRenderer_showRootNode_showLines_openFirstChild_nodeToOpen_dataSource= new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_url_var_value= new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_param_value_name= new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_set_var_value= new TagHandlerPool();
    /**
     * Shared by all six choose blocks in the page, including the nested ones. Each block takes its
     * own handler, so an outer and an inner choose never hold the same object at once.
     */
    private TagHandlerPool _jspx_tagPool_c_choose= new TagHandlerPool();
    /**
     * Shared by every when tag. The handler's test expression is set fresh each time before
     * doStartTag, so a reused handler carries no old test into the next branch.
     */
    private TagHandlerPool _jspx_tagPool_c_when_test= new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_otherwise= new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items= new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_out_value= new TagHandlerPool();

  /**
   * Releases each of the ten pools, one call per field, in the same order as the declarations.
   */
  public void _jspDestroy() {
    
        _jspx_tagPool_c_out_value_default.release();
        _jspx_tagPool_tree_simpleTree_treeNodeRenderer_showRootNode_showLines_openFirstChild_nodeToOpen_dataSource.release();
        _jspx_tagPool_c_url_var_value.release();
        _jspx_tagPool_c_param_value_name.release();
        _jspx_tagPool_c_set_var_value.release();
        _jspx_tagPool_c_choose.release();
        _jspx_tagPool_c_when_test.release();
        _jspx_tagPool_c_otherwise.release();
        _jspx_tagPool_c_forEach_varStatus_var_items.release();
        _jspx_tagPool_c_out_value.release();
  }

  /**
   * Sets the response type and obtains the page context and writer. It then writes the header
   * markup and runs the tree tag, whose body renders one table row per node. It finally closes the
   * table. Errors from any step, including the helper methods, land in the single catch below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext _jspx_page_context = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and UTF-8 charset are set before the page context creates the response
      // writer. A charset set after the writer exists is ignored by the servlet API.
      response.setContentType("text/html;charset=UTF-8");
      // The arguments are: no error page URL, a session required, an 8192-character buffer, and
      // auto-flush on. Output past 8192 characters is flushed to the client instead of raising an
      // overflow error, and once that happens earlier output can no longer be cleared.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = _jspx_page_context.getServletContext();
      config = _jspx_page_context.getServletConfig();
      session = _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();
      // Keeps the top-level writer so the catch block can return to it if an error strikes while a
      // body buffer is pushed and out points elsewhere.
      _jspx_out = out;

      out.write("\n\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n\n");
      out.write("\n\n");
      out.write("<LINK REL=\"SHORTCUT ICON\" HREF=\"/favicon.ico\">\n");
      // The stylesheet name is written between the path prefix and the .css suffix. For example, a
      // skin value of blue yields /webclient/common/css/blue.css.
      out.write("<link href=\"/webclient/common/css/");
      // A true result means the c:out tag ended with SKIP_PAGE. Returning here skips the rest of
      // the page, but the finally block still releases the page context.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write(".css\" rel=\"stylesheet\" type=\"text/css\">\n\n");
      out.write("\n");
      out.write("<SCRIPT LANGUAGE=\"JavaScript1.2\" SRC=\"/webclient/common/js/LoadPageScript.js\">");
      out.write("</SCRIPT>\n");
      out.write("<SCRIPT LANGUAGE=\"JavaScript1.2\" SRC=\"/webclient/common/js/treeSelection.js\">");
      out.write("</SCRIPT>\n");
      out.write("<table width=\"98%\" border=\"0\" align=\"center\" class=botBorder cellpadding=\"1\" cellspacing=\"1\">\n        ");
      out.write("<tr>\n          ");
      out.write("<td>\n\n      ");
      //  tree:simpleTree
      SimpleTreeTag _jspx_th_tree_simpleTree_0 = (SimpleTreeTag) _jspx_tagPool_tree_simpleTree_treeNodeRenderer_showRootNode_showLines_openFirstChild_nodeToOpen_dataSource.get(SimpleTreeTag.class);
      // The tree handler has no parent because it is the outermost tag. The setters pass literal
      // settings: the TreeModel data source, a renderer class name, root node and lines hidden,
      // first child opened, and path as the node to open.
      _jspx_th_tree_simpleTree_0.setPageContext(_jspx_page_context);
      _jspx_th_tree_simpleTree_0.setParent(null);
      _jspx_th_tree_simpleTree_0.setDataSource("TreeModel");
      _jspx_th_tree_simpleTree_0.setTreeNodeRenderer("com.adventnet.nms.webclient.common.WebTreeRenderer");
      _jspx_th_tree_simpleTree_0.setShowRootNode(false);
      _jspx_th_tree_simpleTree_0.setShowLines(false);
      _jspx_th_tree_simpleTree_0.setOpenFirstChild(true);
      _jspx_th_tree_simpleTree_0.setNodeToOpen("path");
      // doStartTag decides how the body runs. SKIP_BODY renders no rows at all. EVAL_BODY_INCLUDE
      // writes rows straight to the page. Any other value means the rows are buffered for the tag.
      int _jspx_eval_tree_simpleTree_0 = _jspx_th_tree_simpleTree_0.doStartTag();
      if (_jspx_eval_tree_simpleTree_0 != Tag.SKIP_BODY) {
        String DISPLAY_NAME = null;
        String ACTION_LINK = null;
        String IMAGE_ICON = null;
        String TARGET = null;
        String NODEID = null;
        String NODE_LEVEL = null;
        // For a buffered body, the current writer is swapped for a BodyContent so every row is
        // captured by the tree tag. doInitBody runs once, before the first row.
        if (_jspx_eval_tree_simpleTree_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_tree_simpleTree_0.setBodyContent((BodyContent) out);
          _jspx_th_tree_simpleTree_0.doInitBody();
        }
        // Reads local copies of the node attributes once before the first row. findAttribute
        // searches page, request, session and then application scope. A non-String value throws
        // ClassCastException, which the outer catch handles.
        DISPLAY_NAME = (String) _jspx_page_context.findAttribute("DISPLAY_NAME");
        ACTION_LINK = (String) _jspx_page_context.findAttribute("ACTION_LINK");
        IMAGE_ICON = (String) _jspx_page_context.findAttribute("IMAGE_ICON");
        TARGET = (String) _jspx_page_context.findAttribute("TARGET");
        NODEID = (String) _jspx_page_context.findAttribute("NODEID");
        NODE_LEVEL = (String) _jspx_page_context.findAttribute("NODE_LEVEL");
        // One pass renders one node's row, in a fixed order: expand/collapse URL, level variable,
        // opening cell, connector images, then the node link. Later steps read variables set by
        // earlier ones, so the order cannot be rearranged freely.
        do {
          out.write("\n\n      ");
          out.write("<tr nowrap>\n\n        ");
          // Stores the expand/collapse URL in the page variable link. This must run before the
          // image loop, whose ME, MC, PE and PC branches write ${link}.
          if (_jspx_meth_c_url_0(_jspx_th_tree_simpleTree_0, _jspx_page_context))
            return;
          out.write("\n\n        ");
          // Copies NODE_LEVEL into the page variable level, which the next two choose blocks test.
          // If this ran after them, they would see the level left over from the previous node, or
          // nothing for the first node.
          if (_jspx_meth_c_set_0(_jspx_th_tree_simpleTree_0, _jspx_page_context))
            return;
          out.write("\n        ");
          // Opens the row's cell: a 23-pixel cell when level is not '0', and a 25-pixel treeHeader
          // cell when it is '0'.
          if (_jspx_meth_c_choose_0(_jspx_th_tree_simpleTree_0, _jspx_page_context))
            return;
          out.write("\n        ");
          //  c:choose
          ChooseTag _jspx_th_c_choose_1 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
          // This choose has a single when and no otherwise. A row at level '0' gets no spacer and
          // no connector images. Every other row gets a 4-pixel spacer followed by one image per
          // TREE-IMAGES entry.
          _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
          _jspx_th_c_choose_1.setParent(_jspx_th_tree_simpleTree_0);
          int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
          if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
            do {
              out.write("\n           ");
              //  c:when
              WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
              _jspx_th_c_when_1.setPageContext(_jspx_page_context);
              _jspx_th_c_when_1.setParent(_jspx_th_c_choose_1);
              // Under EL rules, a null level compares unequal to '0'. A node whose NODE_LEVEL was
              // missing therefore still takes this branch and gets connector images.
              _jspx_th_c_when_1.setTest("${level != '0'}");
              int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
              if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\n           ");
                  out.write("<img src=\"/webclient/common/images/trans.gif\" width=\"4\" height=\"1\">\n              ");
                  //  c:forEach
                  ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(ForEachTag.class);
                  // Each list entry is exposed as image and its loop position as status. The S
                  // branch reads status.last to tell the final entry from the others.
                  _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
                  _jspx_th_c_forEach_0.setParent(_jspx_th_c_when_1);
                  _jspx_th_c_forEach_0.setVar("image");
                  // items is resolved per row from page scope under the key TREE-IMAGES, so the
                  // list for a node must be in place before its row renders. A null list is
                  // treated as empty and produces no iterations.
                  _jspx_th_c_forEach_0.setItems("${pageScope[\"TREE-IMAGES\"]}");
                  _jspx_th_c_forEach_0.setVarStatus("status");
                  int _jspx_push_body_count_c_forEach_0 = 0;
                  try {
                    int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
                    if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
                      do {
                        out.write("\n                 ");
                        if (_jspx_meth_c_choose_2(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                          return;
                        out.write("\n              ");
                        // EVAL_BODY_AGAIN means another list entry remains and the body runs again
                        // with image bound to it. Any other result ends the loop.
                        int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    // A SKIP_PAGE result returns from the whole request. The finally below still
                    // runs first, so the loop handler is cleaned up and pooled.
                    if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
                      return;
                  } catch (Throwable _jspx_exception) {
                    // unwind any bodies still pushed inside the loop before handing the error to the tag
                    while (_jspx_push_body_count_c_forEach_0-- > 0)
                      out = _jspx_page_context.popBody();
                    // ForEachTag takes thrown errors through doCatch. Any error it rethrows
                    // propagates past this method's finally to the outer catch.
                    _jspx_th_c_forEach_0.doCatch(_jspx_exception);
                  } finally {
                    // doFinally and reuse sit in finally, so they run whether the loop ended
                    // normally, returned on SKIP_PAGE, or rethrew from doCatch.
                    _jspx_th_c_forEach_0.doFinally();
                    _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
                  }
                  out.write("\n           ");
                  int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
              out.write("\n        ");
              int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_1);
          out.write("\n\n        ");
          // Writes the node link for rows whose level is not '0'. A level '0' row ends after its
          // opening header cell, with no images and no link.
          if (_jspx_meth_c_choose_4(_jspx_th_tree_simpleTree_0, _jspx_page_context))
            return;
          out.write("\n\n      ");
          out.write("</td>\n    ");
          out.write("</tr>\n\n");
          // doAfterBody advances the tree tag to its next node. The attribute copies are refreshed
          // after it and before the loop test, so they match the row that is about to render.
          int evalDoAfterBody = _jspx_th_tree_simpleTree_0.doAfterBody();
          DISPLAY_NAME = (String) _jspx_page_context.findAttribute("DISPLAY_NAME");
          ACTION_LINK = (String) _jspx_page_context.findAttribute("ACTION_LINK");
          IMAGE_ICON = (String) _jspx_page_context.findAttribute("IMAGE_ICON");
          TARGET = (String) _jspx_page_context.findAttribute("TARGET");
          NODEID = (String) _jspx_page_context.findAttribute("NODEID");
          NODE_LEVEL = (String) _jspx_page_context.findAttribute("NODE_LEVEL");
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the enclosing writer after a buffered body. Without this pop, the closing table
        // markup below would be written into the tree tag's buffer instead of the page.
        if (_jspx_eval_tree_simpleTree_0 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // A SKIP_PAGE result here stops the page before the closing cell, row and table tags are
      // written.
      if (_jspx_th_tree_simpleTree_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_tree_simpleTree_treeNodeRenderer_showRootNode_showLines_openFirstChild_nodeToOpen_dataSource.reuse(_jspx_th_tree_simpleTree_0);
      out.write("\n");
      out.write("</td>\n");
      out.write("</tr>\n");
      out.write("</table>\n");
    } catch (Throwable t) {
      // The writer is reset to the top-level one because an error thrown inside a pushed body,
      // such as the tree or URL tag body, leaves out pointing at a BodyContent.
      out = _jspx_out;
      // A buffered writer is cleared so that partial markup is dropped before the error is
      // handled. Anything already flushed by auto-flush has reached the client and cannot be taken
      // back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Since null was passed as the error page URL, handlePageException passes the error on as an
      // exception instead of forwarding to an error page.
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    } finally {
      // Runs on every exit after a factory was obtained, including the early SKIP_PAGE returns, so
      // the page context goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the skin name, XML-escaped: ${selectedskin} when it resolves to a non-null value,
   * otherwise the defaultSkin context init parameter. The tag has no body, and doEndTag decides
   * whether the page continues.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_default.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${selectedskin}");
    _jspx_th_c_out_0.setDefault("${initParam.defaultSkin}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_default.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Builds the expand/collapse URL from ${expand_collapse_link} plus a nodeClicked parameter, and
   * stores it in the page variable link instead of writing it. A base starting with '/' gets the
   * context path prefixed, and response URL encoding may add a session id. For example, base
   * /tree.do, an empty context path and node id 12 give /tree.do?nodeClicked=12.
   */
  private boolean _jspx_meth_c_url_0(Tag _jspx_th_tree_simpleTree_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:url
    UrlTag _jspx_th_c_url_0 = (UrlTag) _jspx_tagPool_c_url_var_value.get(UrlTag.class);
    _jspx_th_c_url_0.setPageContext(_jspx_page_context);
    _jspx_th_c_url_0.setParent(_jspx_th_tree_simpleTree_0);
    _jspx_th_c_url_0.setVar("link");
    _jspx_th_c_url_0.setValue("${expand_collapse_link}");
    int _jspx_eval_c_url_0 = _jspx_th_c_url_0.doStartTag();
    // A buffered body here only collects whitespace. The parameter reaches the URL tag through the
    // child tag's parent link, not through body text.
    if (_jspx_eval_c_url_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_url_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_url_0.setBodyContent((BodyContent) out);
        _jspx_th_c_url_0.doInitBody();
      }
      do {
        out.write("\n           ");
        if (_jspx_meth_c_param_0(_jspx_th_c_url_0, _jspx_page_context))
          return true;
        out.write("\n        ");
        int evalDoAfterBody = _jspx_th_c_url_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Popping returns out to the writer that was current when this helper started, either the
      // tree tag's body or the page, so later writes land there.
      if (_jspx_eval_c_url_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // The URL tag assembles the URL and stores it in link during doEndTag. A SKIP_PAGE result
    // tells every caller to return.
    if (_jspx_th_c_url_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_url_var_value.reuse(_jspx_th_c_url_0);
    return false;
  }

  /**
   * Adds nodeClicked=${NODEID} to the enclosing URL tag. The name and value are URL-encoded, so an
   * id such as a b is sent as a+b.
   */
  private boolean _jspx_meth_c_param_0(Tag _jspx_th_c_url_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_param_0 = (ParamTag) _jspx_tagPool_c_param_value_name.get(ParamTag.class);
    _jspx_th_c_param_0.setPageContext(_jspx_page_context);
    _jspx_th_c_param_0.setParent(_jspx_th_c_url_0);
    _jspx_th_c_param_0.setName("nodeClicked");
    _jspx_th_c_param_0.setValue("${NODEID}");
    int _jspx_eval_c_param_0 = _jspx_th_c_param_0.doStartTag();
    if (_jspx_th_c_param_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_param_value_name.reuse(_jspx_th_c_param_0);
    return false;
  }

  /**
   * Sets the page variable level to ${NODE_LEVEL} for the current node. When the value resolves to
   * null, the tag removes level instead of storing null, which the EL tests then see as null.
   */
  private boolean _jspx_meth_c_set_0(Tag _jspx_th_tree_simpleTree_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var_value.get(SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(_jspx_th_tree_simpleTree_0);
    _jspx_th_c_set_0.setVar("level");
    _jspx_th_c_set_0.setValue("${NODE_LEVEL}");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Chooses how the row's cell opens. ChooseTag lets only the first matching child run, and with a
   * when plus an otherwise, exactly one cell start is written for each row.
   */
  private boolean _jspx_meth_c_choose_0(Tag _jspx_th_tree_simpleTree_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent(_jspx_th_tree_simpleTree_0);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n           ");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n           ");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n        ");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * Opens a plain 23-pixel nowrap cell when level is not '0', including when level is null.
   */
  private boolean _jspx_meth_c_when_0(Tag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${level != '0'}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n              ");
        out.write("<td nowrap height=\"23\">\n           ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * Runs only when the when test above is false, meaning level equals '0'. It opens a 25-pixel
   * nowrap cell with the treeHeader class.
   */
  private boolean _jspx_meth_c_otherwise_0(Tag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent(_jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n              ");
        out.write("<td nowrap height=\"25\" class=\"treeHeader\">\n           ");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Maps one TREE-IMAGES entry to markup. ME and MC draw a minus.gif link, and PE and PC draw a
   * plus.gif link. E, L and V draw a fixed 24-pixel image. S draws a dot or a spacer depending on
   * whether it is the last entry. An entry matching none of these writes only whitespace, because
   * there is no otherwise. For example, entries V then S render trvline.png and then treedot.gif.
   */
  private boolean _jspx_meth_c_choose_2(Tag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_2 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_2.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_2.setParent(_jspx_th_c_forEach_0);
    int _jspx_eval_c_choose_2 = _jspx_th_c_choose_2.doStartTag();
    if (_jspx_eval_c_choose_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n                    ");
        if (_jspx_meth_c_when_2(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_3(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_4(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_5(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_6(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_7(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_8(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        if (_jspx_meth_c_when_9(_jspx_th_c_choose_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                 ");
        int evalDoAfterBody = _jspx_th_c_choose_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_2);
    return false;
  }

  /**
   * Handles the ME entry by wrapping minus.gif, with alt text, in a link to the row's
   * expand/collapse URL.
   */
  private boolean _jspx_meth_c_when_2(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_2 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_2.setPageContext(_jspx_page_context);
    _jspx_th_c_when_2.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_2.setTest("${image == 'ME'}");
    int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
    if (_jspx_eval_c_when_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        // The href is built from three pieces in order: ${link}, a literal ampersand, then
        // ${querystring}. For example, /t.do?nodeClicked=3 and a=1 reach the browser as
        // /t.do?nodeClicked=3&a=1.
        out.write("<a href='");
        if (_jspx_meth_c_out_1(_jspx_th_c_when_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("&");
        if (_jspx_meth_c_out_2(_jspx_th_c_when_2, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("'>");
        out.write("<img src=\"/webclient/common/images/minus.gif\" alt=\"Expand/Collapse Item\" border=\"0\" align=\"absmiddle\">");
        out.write("</a>\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_2);
    return false;
  }

  /**
   * Writes ${link}, the URL stored by the expand/collapse c:url earlier in the same row.
   */
  private boolean _jspx_meth_c_out_1(Tag _jspx_th_c_when_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(_jspx_th_c_when_2);
    _jspx_th_c_out_1.setValue("${link}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${querystring}, looked up across all scopes, after the literal ampersand.
   */
  private boolean _jspx_meth_c_out_2(Tag _jspx_th_c_when_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(_jspx_th_c_when_2);
    _jspx_th_c_out_2.setValue("${querystring}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Handles MC with the same href pattern and minus.gif image as the ME branch.
   */
  private boolean _jspx_meth_c_when_3(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_3 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_3.setPageContext(_jspx_page_context);
    _jspx_th_c_when_3.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_3.setTest("${image == 'MC'}");
    int _jspx_eval_c_when_3 = _jspx_th_c_when_3.doStartTag();
    if (_jspx_eval_c_when_3 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        out.write("<a href='");
        if (_jspx_meth_c_out_3(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("&");
        if (_jspx_meth_c_out_4(_jspx_th_c_when_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("'>");
        out.write("<img src=\"/webclient/common/images/minus.gif\" alt=\"Expand/Collapse Item\" border=\"0\" align=\"absmiddle\">");
        out.write("</a>\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_3);
    return false;
  }

  /**
   * Writes ${link} for the MC branch.
   */
  private boolean _jspx_meth_c_out_3(Tag _jspx_th_c_when_3, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(_jspx_th_c_when_3);
    _jspx_th_c_out_3.setValue("${link}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes ${querystring} for the MC branch.
   */
  private boolean _jspx_meth_c_out_4(Tag _jspx_th_c_when_3, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(_jspx_th_c_when_3);
    _jspx_th_c_out_4.setValue("${querystring}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Handles PE with the same href pattern, wrapped around plus.gif.
   */
  private boolean _jspx_meth_c_when_4(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_4 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_4.setPageContext(_jspx_page_context);
    _jspx_th_c_when_4.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_4.setTest("${image == 'PE'}");
    int _jspx_eval_c_when_4 = _jspx_th_c_when_4.doStartTag();
    if (_jspx_eval_c_when_4 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        out.write("<a href='");
        if (_jspx_meth_c_out_5(_jspx_th_c_when_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("&");
        if (_jspx_meth_c_out_6(_jspx_th_c_when_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("'>");
        out.write("<img src=\"/webclient/common/images/plus.gif\"  border=\"0\" align=\"absmiddle\">");
        out.write("</a>\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_4);
    return false;
  }

  /**
   * Writes ${link} for the PE branch.
   */
  private boolean _jspx_meth_c_out_5(Tag _jspx_th_c_when_4, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(_jspx_th_c_when_4);
    _jspx_th_c_out_5.setValue("${link}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Writes ${querystring} for the PE branch.
   */
  private boolean _jspx_meth_c_out_6(Tag _jspx_th_c_when_4, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent(_jspx_th_c_when_4);
    _jspx_th_c_out_6.setValue("${querystring}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Handles PC with the same href pattern and plus.gif image as the PE branch.
   */
  private boolean _jspx_meth_c_when_5(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_5 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_5.setPageContext(_jspx_page_context);
    _jspx_th_c_when_5.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_5.setTest("${image == 'PC'}");
    int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
    if (_jspx_eval_c_when_5 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        out.write("<a href='");
        if (_jspx_meth_c_out_7(_jspx_th_c_when_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("&");
        if (_jspx_meth_c_out_8(_jspx_th_c_when_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("'>");
        out.write("<img src=\"/webclient/common/images/plus.gif\" border=\"0\" align=\"absmiddle\">");
        out.write("</a>\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_5);
    return false;
  }

  /**
   * Writes ${link} for the PC branch.
   */
  private boolean _jspx_meth_c_out_7(Tag _jspx_th_c_when_5, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_7 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent(_jspx_th_c_when_5);
    _jspx_th_c_out_7.setValue("${link}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Writes ${querystring} for the PC branch.
   */
  private boolean _jspx_meth_c_out_8(Tag _jspx_th_c_when_5, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent(_jspx_th_c_when_5);
    _jspx_th_c_out_8.setValue("${querystring}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Handles E by writing trcont.png at 24 by 24 pixels, with no link.
   */
  private boolean _jspx_meth_c_when_6(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_6 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_6.setPageContext(_jspx_page_context);
    _jspx_th_c_when_6.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_6.setTest("${image == 'E'}");
    int _jspx_eval_c_when_6 = _jspx_th_c_when_6.doStartTag();
    if (_jspx_eval_c_when_6 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        out.write("<img src=\"/webclient/common/images/trcont.png\" width=\"24\" border=\"0\" height=\"24\" align=\"absmiddle\">\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_6);
    return false;
  }

  /**
   * Handles L by writing trend.png at 24 by 24 pixels, with no link.
   */
  private boolean _jspx_meth_c_when_7(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_7 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_7.setPageContext(_jspx_page_context);
    _jspx_th_c_when_7.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_7.setTest("${image == 'L'}");
    int _jspx_eval_c_when_7 = _jspx_th_c_when_7.doStartTag();
    if (_jspx_eval_c_when_7 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        out.write("<img src=\"/webclient/common/images/trend.png\" width=\"24\" border=\"0\" height=\"24\" align=\"absmiddle\">\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_7);
    return false;
  }

  /**
   * Handles V by writing trvline.png at 24 by 24 pixels, with no link.
   */
  private boolean _jspx_meth_c_when_8(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_8 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_8.setPageContext(_jspx_page_context);
    _jspx_th_c_when_8.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_8.setTest("${image == 'V'}");
    int _jspx_eval_c_when_8 = _jspx_th_c_when_8.doStartTag();
    if (_jspx_eval_c_when_8 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        out.write("<img src=\"/webclient/common/images/trvline.png\" width=\"24\" border=\"0\" height=\"24\" align=\"absmiddle\">\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_8);
    return false;
  }

  /**
   * Handles S by deferring to a nested choose. That choose reads the loop's status variable
   * through EL, not through a method argument.
   */
  private boolean _jspx_meth_c_when_9(Tag _jspx_th_c_choose_2, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_9 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_9.setPageContext(_jspx_page_context);
    _jspx_th_c_when_9.setParent(_jspx_th_c_choose_2);
    _jspx_th_c_when_9.setTest("${image == 'S'}");
    int _jspx_eval_c_when_9 = _jspx_th_c_when_9.doStartTag();
    if (_jspx_eval_c_when_9 != Tag.SKIP_BODY) {
      do {
        out.write("\n                    ");
        if (_jspx_meth_c_choose_3(_jspx_th_c_when_9, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                    ");
        int evalDoAfterBody = _jspx_th_c_when_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_9);
    return false;
  }

  /**
   * Picks between a dot for the final list entry and a transparent spacer for any earlier one.
   */
  private boolean _jspx_meth_c_choose_3(Tag _jspx_th_c_when_9, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_3 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_3.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_3.setParent(_jspx_th_c_when_9);
    int _jspx_eval_c_choose_3 = _jspx_th_c_choose_3.doStartTag();
    if (_jspx_eval_c_choose_3 != Tag.SKIP_BODY) {
      do {
        out.write("\n                       ");
        if (_jspx_meth_c_when_10(_jspx_th_c_choose_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                       ");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_3, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("\n                     ");
        int evalDoAfterBody = _jspx_th_c_choose_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_3);
    return false;
  }

  /**
   * status.last is true only on the final TREE-IMAGES entry, so an S there renders treedot.gif at
   * a width of 15.
   */
  private boolean _jspx_meth_c_when_10(Tag _jspx_th_c_choose_3, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_10 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_10.setPageContext(_jspx_page_context);
    _jspx_th_c_when_10.setParent(_jspx_th_c_choose_3);
    _jspx_th_c_when_10.setTest("${ status.last }");
    int _jspx_eval_c_when_10 = _jspx_th_c_when_10.doStartTag();
    if (_jspx_eval_c_when_10 != Tag.SKIP_BODY) {
      do {
        out.write("\n          ");
        out.write("<img src='/webclient/common/images/treedot.gif' border=\"0\" width=\"15\" align=\"absmiddle\">\n                       ");
        int evalDoAfterBody = _jspx_th_c_when_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_10);
    return false;
  }

  /**
   * An S that is not the final entry renders a 9 by 15 transparent spacer, keeping the following
   * images aligned.
   */
  private boolean _jspx_meth_c_otherwise_1(Tag _jspx_th_c_choose_3, PageContext _jspx_page_context, int _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_1 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent(_jspx_th_c_choose_3);
    int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
    if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n                        ");
        out.write("<img src=\"/webclient/common/images/trans.gif\" border=\"0\" width=\"9\" height=\"15\" align=\"absmiddle\">\n                       ");
        int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_1);
    return false;
  }

  /**
   * Wraps the node link in a single when with no otherwise, so a level '0' node writes only
   * whitespace here.
   */
  private boolean _jspx_meth_c_choose_4(Tag _jspx_th_tree_simpleTree_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_4 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_4.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_4.setParent(_jspx_th_tree_simpleTree_0);
    int _jspx_eval_c_choose_4 = _jspx_th_c_choose_4.doStartTag();
    if (_jspx_eval_c_choose_4 != Tag.SKIP_BODY) {
      do {
        out.write("\n         ");
        if (_jspx_meth_c_when_11(_jspx_th_c_choose_4, _jspx_page_context))
          return true;
        out.write("\n        ");
        int evalDoAfterBody = _jspx_th_c_choose_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_4);
    return false;
  }

  /**
   * Tests NODE_LEVEL directly rather than level. For the current row both hold the same value,
   * because level was set from NODE_LEVEL earlier in the row. treelink is built before the choose
   * that writes it.
   */
  private boolean _jspx_meth_c_when_11(Tag _jspx_th_c_choose_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_11 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_11.setPageContext(_jspx_page_context);
    _jspx_th_c_when_11.setParent(_jspx_th_c_choose_4);
    _jspx_th_c_when_11.setTest("${NODE_LEVEL != '0'}");
    int _jspx_eval_c_when_11 = _jspx_th_c_when_11.doStartTag();
    if (_jspx_eval_c_when_11 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n          ");
        if (_jspx_meth_c_url_1(_jspx_th_c_when_11, _jspx_page_context))
          return true;
        out.write("\n\n\t  ");
        if (_jspx_meth_c_choose_5(_jspx_th_c_when_11, _jspx_page_context))
          return true;
        out.write("\n         ");
        int evalDoAfterBody = _jspx_th_c_when_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_11);
    return false;
  }

  /**
   * Builds the node's action URL from ${ACTION_LINK} with four parameters in order: selectedNode,
   * selectedTab, viewId and displayName. The result is stored as the page variable treelink. For
   * example, base /view.do, node 5, tab 2 and name Disk A give
   * /view.do?selectedNode=5&selectedTab=2&viewId=5&displayName=Disk+A, with the context path
   * prefixed for a base starting with '/'.
   */
  private boolean _jspx_meth_c_url_1(Tag _jspx_th_c_when_11, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:url
    UrlTag _jspx_th_c_url_1 = (UrlTag) _jspx_tagPool_c_url_var_value.get(UrlTag.class);
    _jspx_th_c_url_1.setPageContext(_jspx_page_context);
    _jspx_th_c_url_1.setParent(_jspx_th_c_when_11);
    _jspx_th_c_url_1.setVar("treelink");
    _jspx_th_c_url_1.setValue("${ACTION_LINK}");
    int _jspx_eval_c_url_1 = _jspx_th_c_url_1.doStartTag();
    if (_jspx_eval_c_url_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_url_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_url_1.setBodyContent((BodyContent) out);
        _jspx_th_c_url_1.doInitBody();
      }
      do {
        out.write("\n             ");
        if (_jspx_meth_c_param_1(_jspx_th_c_url_1, _jspx_page_context))
          return true;
        out.write("\n             ");
        if (_jspx_meth_c_param_2(_jspx_th_c_url_1, _jspx_page_context))
          return true;
        out.write("\n             ");
        if (_jspx_meth_c_param_3(_jspx_th_c_url_1, _jspx_page_context))
          return true;
        out.write("\n             ");
        if (_jspx_meth_c_param_4(_jspx_th_c_url_1, _jspx_page_context))
          return true;
        out.write("\n          ");
        int evalDoAfterBody = _jspx_th_c_url_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_url_1 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_url_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_url_var_value.reuse(_jspx_th_c_url_1);
    return false;
  }

  /**
   * selectedNode carries the node id, which the next request can compare against NODEID to
   * highlight this node.
   */
  private boolean _jspx_meth_c_param_1(Tag _jspx_th_c_url_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_param_1 = (ParamTag) _jspx_tagPool_c_param_value_name.get(ParamTag.class);
    _jspx_th_c_param_1.setPageContext(_jspx_page_context);
    _jspx_th_c_param_1.setParent(_jspx_th_c_url_1);
    _jspx_th_c_param_1.setName("selectedNode");
    _jspx_th_c_param_1.setValue("${NODEID}");
    int _jspx_eval_c_param_1 = _jspx_th_c_param_1.doStartTag();
    if (_jspx_th_c_param_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_param_value_name.reuse(_jspx_th_c_param_1);
    return false;
  }

  /**
   * selectedTab is copied from the ${selectedTab} attribute, so the current tab value is carried
   * into the link.
   */
  private boolean _jspx_meth_c_param_2(Tag _jspx_th_c_url_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_param_2 = (ParamTag) _jspx_tagPool_c_param_value_name.get(ParamTag.class);
    _jspx_th_c_param_2.setPageContext(_jspx_page_context);
    _jspx_th_c_param_2.setParent(_jspx_th_c_url_1);
    _jspx_th_c_param_2.setName("selectedTab");
    _jspx_th_c_param_2.setValue("${selectedTab}");
    int _jspx_eval_c_param_2 = _jspx_th_c_param_2.doStartTag();
    if (_jspx_th_c_param_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_param_value_name.reuse(_jspx_th_c_param_2);
    return false;
  }

  /**
   * viewId repeats the node id under a second parameter name.
   */
  private boolean _jspx_meth_c_param_3(Tag _jspx_th_c_url_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_param_3 = (ParamTag) _jspx_tagPool_c_param_value_name.get(ParamTag.class);
    _jspx_th_c_param_3.setPageContext(_jspx_page_context);
    _jspx_th_c_param_3.setParent(_jspx_th_c_url_1);
    _jspx_th_c_param_3.setName("viewId");
    _jspx_th_c_param_3.setValue("${NODEID}");
    int _jspx_eval_c_param_3 = _jspx_th_c_param_3.doStartTag();
    if (_jspx_th_c_param_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_param_value_name.reuse(_jspx_th_c_param_3);
    return false;
  }

  /**
   * displayName is URL-encoded like the other parameters, so spaces become + and reserved
   * characters become percent escapes.
   */
  private boolean _jspx_meth_c_param_4(Tag _jspx_th_c_url_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_param_4 = (ParamTag) _jspx_tagPool_c_param_value_name.get(ParamTag.class);
    _jspx_th_c_param_4.setPageContext(_jspx_page_context);
    _jspx_th_c_param_4.setParent(_jspx_th_c_url_1);
    _jspx_th_c_param_4.setName("displayName");
    _jspx_th_c_param_4.setValue("${DISPLAY_NAME}");
    int _jspx_eval_c_param_4 = _jspx_th_c_param_4.doStartTag();
    if (_jspx_th_c_param_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_param_value_name.reuse(_jspx_th_c_param_4);
    return false;
  }

  /**
   * When ${selectedNode} equals the node id, the link gets the class boldText, and otherwise the
   * class text. Both branches write the same anchor name, href and label.
   */
  private boolean _jspx_meth_c_choose_5(Tag _jspx_th_c_when_11, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_5 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_5.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_5.setParent(_jspx_th_c_when_11);
    int _jspx_eval_c_choose_5 = _jspx_th_c_choose_5.doStartTag();
    if (_jspx_eval_c_choose_5 != Tag.SKIP_BODY) {
      do {
        out.write("\n            ");
        if (_jspx_meth_c_when_12(_jspx_th_c_choose_5, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_c_otherwise_2(_jspx_th_c_choose_5, _jspx_page_context))
          return true;
        out.write(" \n          ");
        int evalDoAfterBody = _jspx_th_c_choose_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_5);
    return false;
  }

  /**
   * EL equality coerces mixed types. A numeric selectedNode of 5 matches a NODEID string of "5",
   * because the string is converted to a number before comparing.
   */
  private boolean _jspx_meth_c_when_12(Tag _jspx_th_c_choose_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_12 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_12.setPageContext(_jspx_page_context);
    _jspx_th_c_when_12.setParent(_jspx_th_c_choose_5);
    _jspx_th_c_when_12.setTest("${selectedNode == NODEID}");
    int _jspx_eval_c_when_12 = _jspx_th_c_when_12.doStartTag();
    if (_jspx_eval_c_when_12 != Tag.SKIP_BODY) {
      do {
        out.write("\n             ");
        // The anchor name is the node id, so a URL fragment naming that id can scroll the page to
        // this node.
        out.write("<a name='");
        if (_jspx_meth_c_out_9(_jspx_th_c_when_12, _jspx_page_context))
          return true;
        out.write("' class=\"boldText\" href='");
        if (_jspx_meth_c_out_10(_jspx_th_c_when_12, _jspx_page_context))
          return true;
        out.write("'> ");
        if (_jspx_meth_c_out_11(_jspx_th_c_when_12, _jspx_page_context))
          return true;
        out.write("</a>\n            ");
        int evalDoAfterBody = _jspx_th_c_when_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_12);
    return false;
  }

  /**
   * Writes NODEID, XML-escaped, as the anchor name of the highlighted link.
   */
  private boolean _jspx_meth_c_out_9(Tag _jspx_th_c_when_12, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_9 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent(_jspx_th_c_when_12);
    _jspx_th_c_out_9.setValue("${NODEID}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Writes treelink. Escaping turns its & separators into &amp;, which an HTML attribute reads
   * back as &.
   */
  private boolean _jspx_meth_c_out_10(Tag _jspx_th_c_when_12, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_10 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent(_jspx_th_c_when_12);
    _jspx_th_c_out_10.setValue("${treelink}");
    int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_10);
    return false;
  }

  /**
   * Writes the display name as link text, escaped so any markup characters in a name show as plain
   * text.
   */
  private boolean _jspx_meth_c_out_11(Tag _jspx_th_c_when_12, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_11 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent(_jspx_th_c_when_12);
    _jspx_th_c_out_11.setValue("${DISPLAY_NAME}");
    int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_11);
    return false;
  }

  /**
   * Writes the same anchor as the highlighted case but with the class text, for every node that is
   * not the selected one.
   */
  private boolean _jspx_meth_c_otherwise_2(Tag _jspx_th_c_choose_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_2 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_2.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_2.setParent(_jspx_th_c_choose_5);
    int _jspx_eval_c_otherwise_2 = _jspx_th_c_otherwise_2.doStartTag();
    if (_jspx_eval_c_otherwise_2 != Tag.SKIP_BODY) {
      do {
        out.write(" \n             ");
        out.write("<a name='");
        if (_jspx_meth_c_out_12(_jspx_th_c_otherwise_2, _jspx_page_context))
          return true;
        out.write("' class=\"text\" href='");
        if (_jspx_meth_c_out_13(_jspx_th_c_otherwise_2, _jspx_page_context))
          return true;
        out.write("'> ");
        if (_jspx_meth_c_out_14(_jspx_th_c_otherwise_2, _jspx_page_context))
          return true;
        out.write("</a>\n            ");
        int evalDoAfterBody = _jspx_th_c_otherwise_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_2);
    return false;
  }

  /**
   * Writes NODEID as the anchor name of an unselected link.
   */
  private boolean _jspx_meth_c_out_12(Tag _jspx_th_c_otherwise_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_12 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent(_jspx_th_c_otherwise_2);
    _jspx_th_c_out_12.setValue("${NODEID}");
    int _jspx_eval_c_out_12 = _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_12);
    return false;
  }

  /**
   * Writes treelink, escaped, as the href of an unselected link.
   */
  private boolean _jspx_meth_c_out_13(Tag _jspx_th_c_otherwise_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_13 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent(_jspx_th_c_otherwise_2);
    _jspx_th_c_out_13.setValue("${treelink}");
    int _jspx_eval_c_out_13 = _jspx_th_c_out_13.doStartTag();
    if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_13);
    return false;
  }

  /**
   * Writes the escaped display name as the text of an unselected link.
   */
  private boolean _jspx_meth_c_out_14(Tag _jspx_th_c_otherwise_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_14 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_14.setPageContext(_jspx_page_context);
    _jspx_th_c_out_14.setParent(_jspx_th_c_otherwise_2);
    _jspx_th_c_out_14.setValue("${DISPLAY_NAME}");
    int _jspx_eval_c_out_14 = _jspx_th_c_out_14.doStartTag();
    if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_14);
    return false;
  }
}
