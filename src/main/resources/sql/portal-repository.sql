-- The portal repository: a PostgreSQL stand-in for the tables and the PL/SQL package
-- wwsso_pstore_ex of the Oracle Portal schema that RegisterProvider (through ProviderAccessor)
-- and ExternalApplicationAccessor use. Apply it as the schema owner (it can be applied again):
--   PGPASSWORD=portal psql -h localhost -U portal -d portal -f src/main/resources/sql/portal-repository.sql

-- Registered web providers.
CREATE TABLE IF NOT EXISTS provider_registry
(
  id bigserial PRIMARY KEY,
  name varchar NOT NULL UNIQUE,
  base_language varchar,
  timeout integer,
  login_frequency varchar,
  http_url varchar,
  cookie_domain varchar,
  same_cookie_domain boolean,
  host varchar,
  require_session_data boolean,
  subscription_key varchar,
  shared_key varchar,
  http_app_type varchar,
  service_id varchar
);

-- A provider's display names and timeout messages (kind), one row a language.
CREATE TABLE IF NOT EXISTS provider_translation
(
  provider_id bigint NOT NULL REFERENCES provider_registry ON DELETE CASCADE,
  kind varchar NOT NULL,
  language varchar NOT NULL,
  text varchar,
  PRIMARY KEY (provider_id, kind, language)
);

-- External applications that the portal logs users on to, with up to nine extra login fields.
CREATE SCHEMA IF NOT EXISTS wwsso_pstore_ex;

CREATE TABLE IF NOT EXISTS wwsso_pstore_ex.application
(
  app_id bigserial PRIMARY KEY,
  app_name varchar NOT NULL,
  app_url varchar,
  user_field varchar,
  pwd_field varchar,
  auth_used varchar,
  fname1 varchar, fval1 varchar,
  fname2 varchar, fval2 varchar,
  fname3 varchar, fval3 varchar,
  fname4 varchar, fval4 varchar,
  fname5 varchar, fval5 varchar,
  fname6 varchar, fval6 varchar,
  fname7 varchar, fval7 varchar,
  fname8 varchar, fval8 varchar,
  fname9 varchar, fval9 varchar,
  app_type varchar,
  logout_url varchar
);

CREATE OR REPLACE FUNCTION wwsso_pstore_ex.pstore_add_application(
  p_appname varchar, p_appurl varchar, p_userfld varchar, p_pwdfld varchar,
  p_authused varchar, p_apptype varchar, p_logout_url varchar,
  p_fname1 varchar DEFAULT NULL, p_fval1 varchar DEFAULT NULL,
  p_fname2 varchar DEFAULT NULL, p_fval2 varchar DEFAULT NULL,
  p_fname3 varchar DEFAULT NULL, p_fval3 varchar DEFAULT NULL,
  p_fname4 varchar DEFAULT NULL, p_fval4 varchar DEFAULT NULL,
  p_fname5 varchar DEFAULT NULL, p_fval5 varchar DEFAULT NULL,
  p_fname6 varchar DEFAULT NULL, p_fval6 varchar DEFAULT NULL,
  p_fname7 varchar DEFAULT NULL, p_fval7 varchar DEFAULT NULL,
  p_fname8 varchar DEFAULT NULL, p_fval8 varchar DEFAULT NULL,
  p_fname9 varchar DEFAULT NULL, p_fval9 varchar DEFAULT NULL,
  OUT p_appid bigint) AS $$
  INSERT INTO wwsso_pstore_ex.application VALUES (DEFAULT,
    p_appname, p_appurl, p_userfld, p_pwdfld, p_authused,
    p_fname1, p_fval1, p_fname2, p_fval2, p_fname3, p_fval3,
    p_fname4, p_fval4, p_fname5, p_fval5, p_fname6, p_fval6,
    p_fname7, p_fval7, p_fname8, p_fval8, p_fname9, p_fval9,
    p_apptype, p_logout_url)
  RETURNING app_id
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION wwsso_pstore_ex.pstore_get_app_info(p_appid bigint,
  OUT p_app_name varchar, OUT p_appurl varchar, OUT p_userfield varchar,
  OUT p_pwdfield varchar, OUT p_authneeded varchar,
  OUT p_fname1 varchar, OUT p_fval1 varchar,
  OUT p_fname2 varchar, OUT p_fval2 varchar,
  OUT p_fname3 varchar, OUT p_fval3 varchar,
  OUT p_fname4 varchar, OUT p_fval4 varchar,
  OUT p_fname5 varchar, OUT p_fval5 varchar,
  OUT p_fname6 varchar, OUT p_fval6 varchar,
  OUT p_fname7 varchar, OUT p_fval7 varchar,
  OUT p_fname8 varchar, OUT p_fval8 varchar,
  OUT p_fname9 varchar, OUT p_fval9 varchar,
  OUT p_apptype varchar, OUT p_logout_url varchar) AS $$
BEGIN
  SELECT app_name, app_url, user_field, pwd_field, auth_used,
    fname1, fval1, fname2, fval2, fname3, fval3,
    fname4, fval4, fname5, fval5, fname6, fval6,
    fname7, fval7, fname8, fval8, fname9, fval9,
    app_type, logout_url
  INTO p_app_name, p_appurl, p_userfield, p_pwdfield, p_authneeded,
    p_fname1, p_fval1, p_fname2, p_fval2, p_fname3, p_fval3,
    p_fname4, p_fval4, p_fname5, p_fval5, p_fname6, p_fval6,
    p_fname7, p_fval7, p_fname8, p_fval8, p_fname9, p_fval9,
    p_apptype, p_logout_url
  FROM wwsso_pstore_ex.application WHERE app_id = p_appid;
  IF NOT FOUND THEN
    RAISE EXCEPTION 'No external application with id %', p_appid;
  END IF;
END
$$ LANGUAGE plpgsql;

-- p_error: 0 when the application was deleted, 1 when there was none with that id.
CREATE OR REPLACE FUNCTION wwsso_pstore_ex.delete_application(p_appid bigint,
  OUT p_error integer) AS $$
  WITH gone AS (DELETE FROM wwsso_pstore_ex.application WHERE app_id = p_appid RETURNING 1)
  SELECT CASE WHEN count(*) = 0 THEN 1 ELSE 0 END FROM gone
$$ LANGUAGE sql;
