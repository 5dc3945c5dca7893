// The tree clip view (treeclip.jsp): the Studio's page, whose sections' Choose
// links (select mode) show as icons.
var sIconBase = '';

// Keeps the folder of the icons and loads them.
function loadIcons(src)
{
  sIconBase = src;
  new Image().src = src + 'choose.gif';
}

window.addEventListener('load', function()
{
  for (var i = 0; i < document.links.length; i++)
  {
    var link = document.links[i];
    if (link.href.indexOf('_orawcs_action=choose') >= 0)
    {
      link.innerHTML = '<img src="' + sIconBase + 'choose.gif" alt="' + link.innerHTML + '" border="0">';
    }
  }
});
