// The functions PrivacyActivity calls after a bundled page has loaded.
function fill(className, text) {
  var items = document.getElementsByClassName(className);
  for (var i = 0; i < items.length; i++) { items[i].textContent = text; }
}
function setCompany(name) { fill('company', name); }
function textModify(name) { fill('appname', name); }
function setNotice(text) { document.getElementById('notice').textContent = text; }
