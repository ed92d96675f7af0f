INSERT INTO NmsUsers (USERNAME, PASSWORD, STATUS, PASSWORDAGE) VALUES ('root', 'public', 'enabled', 0);
INSERT INTO NmsUsers (USERNAME, PASSWORD, STATUS, PASSWORDAGE) VALUES ('guest', 'guest', 'new', 0);
INSERT INTO NmsUserGroups (GROUPNAME, USERNAME) VALUES ('Admin', 'root');
INSERT INTO NmsUserGroups (GROUPNAME, USERNAME) VALUES ('Users', 'root');
INSERT INTO NmsUserGroups (GROUPNAME, USERNAME) VALUES ('Users', 'guest');
INSERT INTO TreeNodes (USERNAME, ID, PARENTID, ORDERNO, TREENAME, URL, ICONFILE, TARGET, TAB, CLIENT) VALUES
  ('root', 'Home', NULL, 1, 'webclient.tree.home', '/dateInput.do', '/webclient/common/images/folder.gif', NULL, 'true', 'All'),
  ('root', 'Home.Date', 'Home', 1, 'webclient.tree.date', '/dateInput.do', '/webclient/common/images/node.gif', NULL, NULL, 'All'),
  ('root', 'Home.Date.Input', 'Home.Date', 1, 'webclient.tree.dateinput', '/dateInput.do?field=input', '/webclient/common/images/node.gif', NULL, NULL, 'All'),
  ('root', 'Home.Time', 'Home', 2, 'webclient.tree.time', '/dateInput.do?field=time', '/webclient/common/images/node.gif', NULL, NULL, 'All'),
  ('root', 'Tools', NULL, 2, 'webclient.tree.tools', '/advancedSearch.do?ComplexSearchView=Alarms&searchAction=/alarmSearch.do', '/webclient/common/images/folder.gif', NULL, 'true', 'All'),
  ('root', 'Tools.Search', 'Tools', 1, 'webclient.tree.search', '/advancedSearch.do?ComplexSearchView=Alarms&searchAction=/alarmSearch.do', '/webclient/common/images/node.gif', NULL, NULL, 'All'),
  ('root', 'Tools.Search.Events', 'Tools.Search', 1, 'webclient.tree.searchevents', '/advancedSearch.do?ComplexSearchView=Events&searchAction=/eventSearch.do', '/webclient/common/images/node.gif', NULL, NULL, 'All'),
  ('root', 'Tools.Search.Traps', 'Tools.Search', 2, 'webclient.tree.traps', '/traps', '/webclient/common/images/node.gif', NULL, NULL, 'Java'),
  ('root', 'Tools.Date', 'Tools', 2, 'webclient.tree.date', '/dateInput.do?tab=tools', '/webclient/common/images/node.gif', NULL, NULL, 'All');
INSERT INTO TreeNodes (USERNAME, ID, PARENTID, ORDERNO, TREENAME, URL, ICONFILE, TARGET, TAB, CLIENT)
  SELECT 'guest', ID, PARENTID, ORDERNO, TREENAME, URL, ICONFILE, TARGET, TAB, CLIENT FROM TreeNodes WHERE USERNAME = 'root';
