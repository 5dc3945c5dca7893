-- The table of oracle.portal.provider.v2.personalize.DBPersonalizationManager (its <table>, by
-- default jpdk_preference_store): the customizations of portlet instances, one row a user's
-- (reference_path user/instance/portletId/providerId) or a default's (instance/portletId/providerId,
-- default_flag 'Y') in a locale ('' when the portlet keeps none). search_path is
-- providerId/portletId/instance/[user], by which an instance's or a portlet's rows are removed.
-- Apply it as the owner of the database portlet_prefs (it can be applied again):
--   PGPASSWORD=portlet_prefs psql -h localhost -U portlet_prefs -d portlet_prefs \
--     -f src/main/resources/sql/jpdk-preference-store.sql
CREATE TABLE IF NOT EXISTS jpdk_preference_store
(
  path_type varchar NOT NULL,
  locale varchar NOT NULL,
  reference_path varchar NOT NULL,
  data_class varchar NOT NULL,
  default_flag char(1),
  search_path varchar NOT NULL,
  long_value bytea NOT NULL,
  PRIMARY KEY (path_type, locale, reference_path)
);
CREATE INDEX IF NOT EXISTS jpdk_preference_store_search
  ON jpdk_preference_store (search_path varchar_pattern_ops);
