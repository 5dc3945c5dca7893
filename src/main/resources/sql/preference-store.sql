-- The table of oracle.portal.provider.v2.preference.DBPreferenceStore (its <table>, by default
-- preference_store): one row a preference, by context path (providerId/portletId/instance), type
-- and name ('' for a system default), with its data class and the bytes its data object writes.
-- Apply it as the owner of the database portlet_prefs (it can be applied again):
--   PGPASSWORD=portlet_prefs psql -h localhost -U portlet_prefs -d portlet_prefs \
--     -f src/main/resources/sql/preference-store.sql
CREATE TABLE IF NOT EXISTS preference_store
(
  context_path varchar NOT NULL,
  pref_type varchar NOT NULL,
  pref_name varchar NOT NULL,
  data_class varchar,
  data bytea NOT NULL,
  PRIMARY KEY (context_path, pref_type, pref_name)
);
