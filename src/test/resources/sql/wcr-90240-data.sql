-- A 9.0.2.4.0 repository (apply /sql/wcr-90240.sql first) holding two clippings and their
-- URL parameters, for the upgrade.
DELETE FROM wcs_clipping WHERE clip_id IN ('90240.news', '90240.weather');
INSERT INTO wcs_clipping (clip_id, url, section_path, title, pending) VALUES
  ('90240.news', 'http://news.example/index.html', '/html/body/table[2]', 'Headlines', 'N'),
  ('90240.weather', 'http://weather.example/today', '/html/body/div[1]', 'Weather', 'Y');
INSERT INTO wcs_url_parameter (clip_id, name, value) VALUES
  ('90240.news', 'edition', 'europe'),
  ('90240.news', 'lang', 'en'),
  ('90240.weather', 'city', 'Oslo');
