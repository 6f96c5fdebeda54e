-- The example host's sample data (stand-in for a host database's own rows): manufacturers, price levels and price-list parts.
INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, DISPLAYID, MANUFACTURERNAME, STDCOMMISSION, OVERAGESPLIT, ACTIVE) VALUES
  ('ACME', 'ACME', 'Acme Lighting', 10, 50, 'Y'),
  ('LUX', 'LUX', 'Lux Fixtures', 8, 40, 'Y');
INSERT INTO CHSC_PRICE_LIST (MANUFACTURERID, PARTNUMBER, DESCRIPTION, COST, PRICE) VALUES
  ('ACME', 'BULB-60', 'Bulb 60 W', 2.50, 4.00),
  ('ACME', 'SCREW-4', 'Screw 4 mm', 0.05, 0.10),
  ('LUX', 'SHADE-W', 'Shade, white', 7.00, 12.00);
