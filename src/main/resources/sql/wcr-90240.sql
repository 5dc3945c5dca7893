-- The Web Clipping repository of release 9.0.2.4.0, which upgradeFrom90240.jsp reads
-- (WcPdk90240Repository) and copies into the new repository. It can be applied again:
--   PGPASSWORD=wcr psql -h localhost -U wcr -d wcr -f src/main/resources/sql/wcr-90240.sql

-- A clipping by its id; pending is 'Y' while the Studio had not finished it.
CREATE TABLE IF NOT EXISTS wcs_clipping
(
  clip_id varchar PRIMARY KEY,
  url varchar NOT NULL,
  section_path varchar,
  title varchar,
  pending char(1) NOT NULL DEFAULT 'N'
);

-- A clipping's URL parameters, one row a name.
CREATE TABLE IF NOT EXISTS wcs_url_parameter
(
  clip_id varchar NOT NULL REFERENCES wcs_clipping ON DELETE CASCADE,
  name varchar NOT NULL,
  value varchar NOT NULL,
  PRIMARY KEY (clip_id, name)
);
