-- The Web Clipping repository: clipping definitions and their customized URL parameters.
-- Installer.installSchema runs it (the page htdocs/wcprovider/jsp/installDBSchema.jsp); it can be
-- run again.

-- A clipping definition by its key (the clip id): the page, the section of it shown, the title.
CREATE TABLE IF NOT EXISTS wcr_clipping
(
  clip_key varchar PRIMARY KEY,
  url varchar NOT NULL,
  section varchar,
  title varchar,
  pending boolean NOT NULL DEFAULT false
);

-- A clipping's customized URL parameters, one row a name.
CREATE TABLE IF NOT EXISTS wcr_clipping_cust
(
  clip_key varchar NOT NULL REFERENCES wcr_clipping ON DELETE CASCADE,
  name varchar NOT NULL,
  value varchar NOT NULL,
  PRIMARY KEY (clip_key, name)
);
