// The Web Clipping Studio's script (js.jsp, and studio.js of the Wireless pages).
// The Studio's window is a frameset: frames[0] the toolbar, frames[1] the page.

// The window's top window: the Studio's, or a popup's.
function getTop(win)
{
  return win.top;
}

// Whether the window is a popup that the browsed page opened: the Studio's own
// window is named '_top' by its entry page.
function isPopup(win)
{
  return win.name != '_top' && win.opener != null;
}

// Shows an action of the page frame (back, select), or with none the page shown.
function studioAction(action)
{
  top.frames[1].location.href = 'page.jsp' + (action ? '?_orawcs_action=' + action : '');
}

// Ends the Studio (finish, cancel) through its entry page, the top window's.
function studioExit(action)
{
  top.location.href = top.location.pathname + '?_orawcs_action=' + action;
}

// From the error toolbar: the toolbar and the page shown before the error.
function studioBack()
{
  top.frames[0].location.href = 'toolbar.jsp';
  studioAction('');
}
